package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.FieldDialog;
import unnamed.GameDataStore;
import unnamed.FarmScreen;
import unnamed.InputField;
import unnamed.InventoryScreen;
import unnamed.MessageListScreen;
import unnamed.PacketSender;

// The Eden farm's jobs, from the world chooser, against the stand-in server (one phone for all).
public class FarmTest {
    static Player2 binh;

    /**
     * Sends the purchase directly, without the shop screens. Completion is seen only by gold
     * (rewards[0]) going down, so every item bought here must be priced in gold.
     */
    static void buy(int kind, int id, int count) {
        final int had = SkyGardenMidlet.playerData.rewards[0];
        PacketSender.getInstance().sendShopBuy(true, kind, id, count, 0);
        Steps.waitFor("the purchase", new Steps.Condition() {
            public boolean holds() {
                return SkyGardenMidlet.playerData.rewards[0] < had;
            }
        });
    }

    // The plot's menu through "Thao tác".
    static void plotMenu() {
        // The left soft key opens the menu that holds "Thao tác".
        Steps.press(Steps.LEFT_SOFT);
        Steps.choose("Thao tác");
    }

    // Leaves the farm for the world chooser and enters it again until the condition holds: the garden comes
    // up to date on the way out (the stand-in's flowers grow a minute a second).
    static void reloadUntil(String what, final Steps.Condition c) {
        // The whole round trip runs inside the condition, so each poll leaves and re-enters the
        // farm once. c is checked only after the farm is back with no pop-up over it.
        Steps.waitFor(what, new Steps.Condition() {
            public boolean holds() {
                Steps.press(Steps.FIRE); // "Menu"
                Steps.choose("Thoát");
                Steps.press(Steps.FIRE); // "Có"
                Steps.waitFor("the world chooser", new Steps.Condition() {
                    public boolean holds() {
                        // activeScreen must be null, meaning no menu or dialog is open; otherwise
                        // the next key press would go to the pop-up.
                        return GameCanvas.currentScreen instanceof unnamed.GardenMenuScreen && GameCanvas.activeScreen == null;
                    }
                });
                Steps.press(Steps.LEFT_SOFT); // "Chọn" "Địa Đàng"
                Steps.waitFor("the farm", new Steps.Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == FarmScreen.getInstance() && GameCanvas.activeScreen == null;
                    }
                });
                return c.holds();
            }
        });
    }

    /**
     * Each batch job is confirmed with "Có" and costs 1 dina, however many plots it touches.
     */
    static void batch(String label) {
        Steps.press(Steps.RIGHT_SOFT);
        Steps.choose("Hàng Loạt");
        Steps.choose(label);
        Steps.press(Steps.FIRE); // "Có": 1 dina
    }

    // On plots 0 and 1: place pots, plant flowers (the second plot re-uses the last pot and seed); once they
    // bloom water plot 0 and then all, pick plot 0's coins and then all, catch its worm; harvest it ripe, then all.
    public static class PlotJobs extends Steps {
        public void run() {
            final FarmScreen farm = enterFarm("an");
            System.setProperty("stub.bloom", "12"); // the stand-in's flowers are ripe 12 s after they bloom
            buy(1, 1, 2); // "Chậu Đất"
            buy(0, 1, 2); // "Hoa Hồng"
            buy(2, 1, 1); // "Chim Sẻ" catches the worm "Sâu Khổng Lồ"
            plotMenu();
            choose("Chậu Đất");
            waitFor("the pot on the plot", new Condition() {
                public boolean holds() {
                    // A plot's id is its pot kind and -1 means no pot. 1 is the kind bought with
                    // buy(1, 1, ...).
                    return farm.plots[0].id == 1;
                }
            });
            press(LEFT_SOFT);
            choose("Hoa");
            choose("Hoa Hồng");
            // After moving to the next plot, the left soft key places the last pot again without a
            // menu.
            press(RIGHT);
            press(LEFT_SOFT); // the last pot again
            waitFor("the second pot", new Condition() {
                public boolean holds() {
                    return farm.plots[1].id == 1;
                }
            });
            press(LEFT_SOFT); // the last seed again
            waitFor("the flowers", new Condition() {
                public boolean holds() {
                    return farm.plots[0].crop.id == 1 && farm.plots[1].crop.id == 1;
                }
            });
            // Here active means the bloomed flower wants water; watering clears it.
            reloadUntil("the flowers in bloom, thirsty", new Condition() {
                public boolean holds() {
                    return farm.plots[0].crop.active && farm.plots[1].crop.active;
                }
            });
            plotMenu();
            choose("Tưới nước");
            // This is checked at once, without a wait, so watering must clear the flag on the
            // phone before any server reply.
            assertFalse(farm.plots[0].crop.active);
            final int gold = SkyGardenMidlet.playerData.rewards[0];
            press(LEFT_SOFT); // "Thao tác" stays on the left key
            choose("Lượm tiền");
            waitFor("the coins", new Condition() {
                public boolean holds() {
                    return SkyGardenMidlet.playerData.rewards[0] > gold;
                }
            });
            press(LEFT_SOFT);
            choose("Bắt sâu");
            waitFor("the worm caught", new Condition() {
                public boolean holds() {
                    return farm.plots[0].crop.worm == null;
                }
            });
            press(RIGHT_SOFT); // "Quay lại"
            // Read before the batch so the single 1-dina fee can be checked exactly.
            final int dina = SkyGardenMidlet.playerData.rewards[1];
            batch("Tưới nước toàn bộ");
            waitFor("all watered", new Condition() {
                public boolean holds() {
                    // Plot 1 watered and exactly one dina gone means one fee for the whole batch.
                    return !farm.plots[1].crop.active && SkyGardenMidlet.playerData.rewards[1] == dina - 1;
                }
            });
            batch("Lượm tiền toàn bộ");
            waitFor("all coins", new Condition() {
                public boolean holds() {
                    return !farm.plots[1].hasCoins();
                }
            });
            reloadUntil("the flowers ripe", new Condition() {
                public boolean holds() {
                    return farm.plots[0].crop.state == -50 && farm.plots[1].crop.state == -50;
                }
            });
            plotMenu(); // a ripe flower is harvested at once
            waitFor("the harvest", new Condition() {
                public boolean holds() {
                    // A crop id of -1 means the plot holds no plant.
                    return farm.plots[0].crop.id == -1;
                }
            });
            press(RIGHT_SOFT); // "Quay lại": forget the last pot and seed
            batch("Thu hoạch toàn bộ");
            waitFor("all harvested", new Condition() {
                public boolean holds() {
                    return farm.plots[1].crop.id == -1;
                }
            });
        }
    }

    // On plot 2: place a pot, upgrade it ("Nâng cấp", gold; not on to "Chậu Ngọc" for gold, which it is not sold for),
    // move it to plot 3 ("Di chuyển", "Đặt"), plant, fertilise ("Bón phân"), uproot ("Phá cây") and store the pot ("Cất vào kho").
    public static class PotJobs extends Steps {
        public void run() {
            final FarmScreen farm = enterFarm("an");
            buy(1, 1, 1);
            buy(0, 2, 1); // "Hoa Cúc": 61 minutes
            buy(5, 1, 1); // "Phân Bón Thường": 10 minutes off
            // Two presses right move the selection from plot 0 to plot 2.
            press(RIGHT);
            press(RIGHT);
            plotMenu();
            choose("Chậu Đất");
            waitFor("the pot", new Condition() {
                public boolean holds() {
                    return farm.plots[2].id == 1;
                }
            });
            press(LEFT_SOFT);
            choose("Nâng cấp");
            // 500 gold turns pot kind 1 into kind 2.
            press(FIRE); // "500 gold"
            waitFor("the pot upgraded", new Condition() {
                public boolean holds() {
                    return farm.plots[2].id == 2;
                }
            });
            press(LEFT_SOFT);
            choose("Nâng cấp");
            // The next upgrade offers "Chậu Ngọc" at 0 gold, which is refused, so the pot stays
            // kind 2 for the move below.
            assertEquals("Nâng cấp lên Chậu Ngọc", awaitMessage());
            press(FIRE); // "0 gold"
            assertEquals("Chậu Ngọc không bán bằng Gold", awaitMessage());
            press(FIRE);
            press(LEFT_SOFT);
            choose("Di chuyển");
            // One step right, then "Đặt": the pot goes from plot 2 to plot 3, and plot 2 is left
            // at -1.
            press(RIGHT);
            press(LEFT_SOFT); // "Đặt"
            waitFor("the pot moved", new Condition() {
                public boolean holds() {
                    return farm.plots[3].id == 2 && farm.plots[2].id == -1;
                }
            });
            plotMenu();
            choose("Hoa");
            choose("Hoa Cúc");
            waitFor("the flower", new Condition() {
                public boolean holds() {
                    return farm.plots[3].crop.id == 2;
                }
            });
            // Read once the flower exists. Using "<=" lets the clock's own running add to the 10
            // minutes the fertiliser takes off.
            final int left = farm.plots[3].crop.timeLeft;
            press(LEFT_SOFT);
            choose("Bón phân");
            choose("Phân Bón Thường");
            waitFor("the fertiliser", new Condition() {
                public boolean holds() {
                    return farm.plots[3].crop.timeLeft <= left - 10;
                }
            });
            press(LEFT_SOFT);
            choose("Phá cây");
            press(FIRE); // "Có"
            waitFor("the flower uprooted", new Condition() {
                public boolean holds() {
                    return farm.plots[3].crop.id == -1;
                }
            });
            press(RIGHT_SOFT); // "Quay lại"
            plotMenu();
            choose("Cất vào kho");
            waitFor("the pot stored", new Condition() {
                public boolean holds() {
                    // The stored pot is the upgraded kind 2, so it is counted under id 2, not 1.
                    return farm.plots[3].id == -1 && GameDataStore.countEntriesById(2, GameDataStore.getInstance().typeOneItems) > 0;
                }
            });
            press(RIGHT_SOFT);
        }
    }

    // "Trang trí": place a decoration, move it, destroy it; "Vật nuôi": feed the animal; "Hạ tầng mây".
    public static class DecorJobs extends Steps {
        public void run() {
            final FarmScreen farm = enterFarm("an");
            buy(3, 1, 1); // "Xích Đu"
            buy(2, 1, 1); // "Chim Sẻ", hungry
            enterFarm("an");
            press(RIGHT_SOFT);
            choose("Vật nuôi");
            waitFor("the animals", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            // The first animal in the list is the sparrow just bought.
            final unnamed.Fish animal = (unnamed.Fish) MessageListScreen.getInstance().getSelectedItem();
            assertTrue(animal.hungry); // hungry
            press(LEFT_SOFT); // "Cho ăn"
            // The wait polls the object taken from the list, so it passes only if that same
            // object's flag is changed.
            waitFor("the animal fed", new Condition() {
                public boolean holds() {
                    return !animal.hungry;
                }
            });
            press(RIGHT_SOFT);
            enterFarm("an");
            press(RIGHT_SOFT);
            choose("Trang trí");
            press(LEFT_SOFT); // "Thao tác" on an empty slot: the decorations
            choose("Xích Đu");
            waitFor("the decoration", new Condition() {
                public boolean holds() {
                    // items are the decoration slots, and id 1 is "Xích Đu" from buy(3, 1, 1).
                    return farm.items[0].id == 1;
                }
            });
            press(LEFT_SOFT);
            choose("Di chuyển");
            // One step right, then "Đặt", moves the decoration from slot 0 to slot 1.
            press(RIGHT);
            press(LEFT_SOFT);
            waitFor("the decoration moved", new Condition() {
                public boolean holds() {
                    return farm.items[1].id == 1 && farm.items[0].id == -1;
                }
            });
            press(LEFT_SOFT);
            choose("Hủy");
            assertEquals("Bạn có thực sự muốn hủy Xích Đu này không?", awaitMessage());
            press(FIRE);
            waitFor("the decoration destroyed", new Condition() {
                public boolean holds() {
                    return farm.items[1].id == -1;
                }
            });
            press(RIGHT_SOFT);
            choose("Hạ tầng mây");
            awaitMessage();
            // Read after the first prompt and before confirming, so the 1-dina cost of "Hạ tầng
            // mây" is checked exactly.
            final int dina = SkyGardenMidlet.playerData.rewards[1];
            press(FIRE);
            assertTrue(awaitMessage().startsWith("Hạ tầng mây"));
            press(FIRE);
            waitFor("the dina paid", new Condition() {
                public boolean holds() {
                    return SkyGardenMidlet.playerData.rewards[1] == dina - 1;
                }
            });
        }
    }

    // "Hàng Loạt" with nothing ripe: the game's own message.
    public static class BatchJobs extends Steps {
        public void run() {
            enterFarm("an");
            press(RIGHT_SOFT);
            choose("Hàng Loạt");
            choose("Thu hoạch toàn bộ");
            assertEquals("Chưa có hoa đến thời kỳ thu hoạch", awaitMessage());
            press(FIRE);
        }
    }

    // The shop: the price options closed, then buy a pot with gold; tab 3 (decorations), the next item, quantity 2, bought with dina;
    // refused without enough dina.
    public static class ShopJobs extends Steps {
        public void run() {
            enterFarm("an");
            final int gold = SkyGardenMidlet.playerData.rewards[0];
            press(LEFT_SOFT);
            choose("Cửa hàng");
            // First pass: open the quantity and the price options, then close them with "Đóng".
            // The shop must come back out of quantity mode with no pop-up.
            press(FIRE); // quantity
            press(FIRE); // the price options
            press(LEFT); // "Đóng": the shop again
            press(FIRE);
            assertTrue(GameCanvas.activeScreen == null && !InventoryScreen.getInstance().isQuantityMode());
            press(FIRE); // quantity
            press(FIRE); // the price options
            press(FIRE); // "100 Gold"
            waitFor("the pot bought", new Condition() {
                public boolean holds() {
                    return SkyGardenMidlet.playerData.rewards[0] == gold - 100;
                }
            });
            final int dina = SkyGardenMidlet.playerData.rewards[1];
            // The digit key jumps straight to tab 3.
            press('3'); // the decorations
            press(RIGHT); // "Đèn Lồng": 6 dina
            assertEquals("Đèn Lồng", InventoryScreen.getInstance().getCurrentItem().title);
            press(FIRE);
            // Quantity 2 at 6 dina each: 2 × 6 = 12 dina.
            press(RIGHT); // 2
            press(FIRE);
            press(FIRE); // "12 Dina"
            waitFor("the lanterns bought", new Condition() {
                public boolean holds() {
                    return SkyGardenMidlet.playerData.rewards[1] == dina - 12;
                }
            });
            // The last argument 1 pays in dina. The check needs the player to hold fewer than 90
            // dina at this point.
            PacketSender.getInstance().sendShopBuy(true, 1, 3, 9, 1); // 9 "Chậu Ngọc": 90 dina
            assertEquals("Bạn không đủ Dina để mua", awaitMessage());
            press(FIRE);
        }
    }

    // The warehouse ("Kho"): sell an avatar, give one to a friend, exchange the special items for a gift.
    public static class WarehouseJobs extends Steps {
        public void run() {
            enterFarm("an");
            buy(7, 1, 2); // "Nón Lá"
            buy(8, 1, 1); // the three special items a gift is exchanged for
            buy(8, 2, 1);
            buy(8, 3, 1);
            // Makes binh a friend, so "Tặng bạn bè" has someone to give to.
            binh = friend("binh");
            press(LEFT_SOFT);
            choose("Bạn bè"); // the friends, for the gift
            waitFor("the friends", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            enterFarm("an");
            final int gold = SkyGardenMidlet.playerData.rewards[0];
            press(LEFT_SOFT);
            choose("Kho");
            press('7'); // the avatars
            press(RIGHT_SOFT); // "Chọn"
            choose("Bán vật phẩm");
            GameCanvas.textDialog.textPanel.onTextEntered("1");
            press(FIRE); // "OK"
            waitFor("the hat sold", new Condition() {
                public boolean holds() {
                    // Selling one "Nón Lá" brings exactly 150 gold.
                    return SkyGardenMidlet.playerData.rewards[0] == gold + 150;
                }
            });
            press(RIGHT_SOFT);
            choose("Tặng bạn bè");
            press(FIRE); // "Tặng" to "binh"
            GameCanvas.textDialog.textPanel.onTextEntered("1");
            press(FIRE);
            assertEquals("Bạn đã tặng 1 Nón Lá cho binh", awaitMessage());
            press(FIRE);
            // Two hats were bought, one sold and one given, so none of id 1 is left.
            assertEquals(0, GameDataStore.countEntriesById(1, GameDataStore.getInstance().typeSevenItems));
            enterFarm("an");
            press(LEFT_SOFT);
            choose("Kho");
            // Left from the first tab wraps round to the last.
            press(LEFT); // from the first tab to the last: the special items
            java.util.Vector special = GameDataStore.getInstance().typeEightItems;
            // i walks typeEightItems in step with the presses right. The gift entry must be in
            // that vector, or elementAt throws.
            for (int i = 0; !(special.elementAt(i) instanceof unnamed.GiftEntry); i++) {
                press(RIGHT);
            }
            press(RIGHT_SOFT); // "Chọn": the gift list
            waitFor("the gifts", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            press(FIRE); // "Xem"
            waitFor("the gift", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == unnamed.GiftPopup.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            press(LEFT_SOFT); // "Mua"
            awaitMessage();
            press(FIRE); // "Có"
            assertEquals("Đổi quà tặng thành công. Vui lòng gọi 19000000 để lấy quà", awaitMessage());
            press(FIRE);
            // The exchange uses up the special item with id 1.
            assertEquals(0, GameDataStore.countEntriesById(1, GameDataStore.getInstance().typeEightItems));
        }
    }

    // Visit a friend's farm ("Bạn bè", "Thăm") and go home ("Về nhà").
    public static class VisitJobs extends Steps {
        public void run() {
            final FarmScreen farm = enterFarm("an");
            // Adds a friend so the list has an entry to visit.
            binh = friend("cuong");
            press(LEFT_SOFT);
            choose("Bạn bè");
            waitFor("the friends", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            // The selected title is read before the visit, so the panel can be compared with it
            // afterwards.
            final String friend = MessageListScreen.getInstance().getSelectedItem().title;
            press(FIRE); // "Thăm"
            waitFor("the friend's farm", new Condition() {
                public boolean holds() {
                    return farm.visiting && GameCanvas.currentScreen == farm && GameCanvas.activeScreen == null;
                }
            });
            assertEquals(friend, farm.currentPlayer.title); // the panel shows the friend
            press(RIGHT_SOFT); // "Về nhà"
            waitFor("home", new Condition() {
                public boolean holds() {
                    // Home means the visit has ended, the farm belongs to the phone's player, and
                    // no visited player is shown.
                    return !farm.visiting && farm.ownerId == SkyGardenMidlet.playerData.id && farm.currentPlayer == null;
                }
            });
        }
    }

    // The farm "Menu": change password, once too short; the guide, customer care, forum and exit entries.
    public static class MenuJobs extends Steps {
        public void run() {
            enterFarm("an");
            press(FIRE);
            choose("Đổi mật khẩu");
            // The dialog's fields are read by reflection, and the field is named on
            // FieldDialog.class.
            InputField[] fields = (InputField[]) field(FieldDialog.class, FieldDialog.getInstance(), "fields");
            for (int i = 0; i < fields.length; i++) {
                assertEquals(2, field(fields[i], "inputType")); // shown masked
            }
            // A tap on field 1, then DOWN, must land on field 2; this shows the tap moved the
            // focus to field 1. The pause gives the tap time to be handled.
            GameCanvas.instance.pointerPressed(fields[1].x + 5, fields[1].y + 5); // a tap on the new password
            GameCanvas.instance.pointerReleased(fields[1].x + 5, fields[1].y + 5);
            pause(150);
            press(DOWN);
            assertTrue(fields[2].focused);
            fields[0].onTextEntered("matkhau");
            fields[1].onTextEntered("abc");
            fields[2].onTextEntered("abc");
            press(FIRE);
            // "abc" has 3 characters, too short for the rule in the message.
            assertEquals("Mật khẩu phải nhiều hơn 5 kí tự", awaitMessage());
            press(FIRE);
            fields[1].onTextEntered("matkhau2");
            fields[2].onTextEntered("matkhau2");
            press(FIRE);
            awaitMessage();
            press(FIRE); // "Có"
            assertEquals("Đổi mật khẩu thành công", awaitMessage());
            press(FIRE);
            press(LEFT_SOFT); // "Đóng"
            // Each entry is checked by the start of its message. From index 2 on the message asks
            // yes or no, and RIGHT picks "Không", so "Thoát" does not leave the farm.
            String[][] entries = {{"Hướng dẫn", "Trong khu vườn này"}, {"Chăm sóc khách hàng", "Sau khi bạn chọn"},
                    {"Diễn đàn", "Bạn có muốn chuyển đến diễn đàn không?"}, {"Thoát", "Bạn có muốn thoát không?"}};
            for (int i = 0; i < entries.length; i++) {
                press(FIRE);
                choose(entries[i][0]);
                assertTrue(awaitMessage().startsWith(entries[i][1]));
                if (i >= 2) {
                    press(RIGHT); // "Không"
                }
                press(FIRE);
            }
        }
    }

    @Test
    public void plotJobs() throws Exception {
        Phone.run(PlotJobs.class);
    }

    @Test
    public void potJobs() throws Exception {
        Phone.run(PotJobs.class);
    }

    @Test
    public void batchJobs() throws Exception {
        Phone.run(BatchJobs.class);
    }

    @Test
    public void decorJobs() throws Exception {
        Phone.run(DecorJobs.class);
    }

    @Test
    public void shopJobs() throws Exception {
        Phone.run(ShopJobs.class);
    }

    @Test
    public void warehouseJobs() throws Exception {
        Phone.run(WarehouseJobs.class);
    }

    @Test
    public void visitJobs() throws Exception {
        Phone.run(VisitJobs.class);
    }

    @Test
    public void menuJobs() throws Exception {
        Phone.run(MenuJobs.class);
    }
}
