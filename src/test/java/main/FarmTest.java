package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.ChoiceDialog;
import unnamed.GameDataStore;
import unnamed.GardenScreen4;
import unnamed.InputField;
import unnamed.InventoryScreen;
import unnamed.MessageListScreen;
import unnamed.PacketSender;

// The Eden farm's jobs, from the world chooser, against the stand-in server (one phone for all).
public class FarmTest {
    static void buy(int kind, int id, int count) {
        final int had = SkyGardenMidlet.playerData.rewards[0];
        PacketSender.getInstance().sendBoolBytesShorts(true, kind, id, count, 0);
        Steps.waitFor("the purchase", new Steps.Condition() {
            public boolean holds() {
                return SkyGardenMidlet.playerData.rewards[0] < had;
            }
        });
    }

    // The plot's menu through "Thao tác".
    static void plotMenu() {
        Steps.press(Steps.LEFT_SOFT);
        Steps.choose("Thao tác");
    }

    // On a plot: place a pot, plant a flower; once it blooms water it, pick its coins; harvest it ripe.
    public static class PlotJobs extends Steps {
        public void run() {
            final GardenScreen4 farm = enterFarm("an");
            buy(1, 1, 1); // "Chậu Đất"
            buy(0, 1, 1); // "Hoa Hồng"
            plotMenu();
            choose("Chậu Đất");
            waitFor("the pot on the plot", new Condition() {
                public boolean holds() {
                    return farm.plots[0].id == 1;
                }
            });
            press(LEFT_SOFT);
            choose("Hoa");
            choose("Hoa Hồng");
            waitFor("the flower", new Condition() {
                public boolean holds() {
                    return farm.plots[0].bet.id == 1;
                }
            });
            pause(1500);
            enterFarm("an"); // home again: the flower has bloomed
            assertTrue(farm.plots[0].bet.active);
            plotMenu();
            choose("Tưới nước");
            assertFalse(farm.plots[0].bet.active);
            final int gold = SkyGardenMidlet.playerData.rewards[0];
            press(LEFT_SOFT); // "Thao tác" stays on the left key
            choose("Lượm tiền");
            waitFor("the coins", new Condition() {
                public boolean holds() {
                    return SkyGardenMidlet.playerData.rewards[0] > gold;
                }
            });
            pause(8000);
            enterFarm("an");
            assertEquals(-50, farm.plots[0].bet.state);
            plotMenu(); // a ripe flower is harvested at once
            waitFor("the harvest", new Condition() {
                public boolean holds() {
                    return farm.plots[0].bet.id == -1;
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

    // The shop: buy a pot with gold, and refused without enough dina.
    public static class ShopJobs extends Steps {
        public void run() {
            enterFarm("an");
            final int gold = SkyGardenMidlet.playerData.rewards[0];
            press(LEFT_SOFT);
            choose("Cửa hàng");
            press(FIRE); // quantity
            press(FIRE); // the price options
            press(FIRE); // "100 Gold"
            waitFor("the pot bought", new Condition() {
                public boolean holds() {
                    return SkyGardenMidlet.playerData.rewards[0] == gold - 100;
                }
            });
            PacketSender.getInstance().sendBoolBytesShorts(true, 1, 3, 9, 1); // 9 "Chậu Ngọc": 90 dina
            assertEquals("Bạn không đủ Dina để mua", awaitMessage());
            press(FIRE);
        }
    }

    // Visit a friend's farm ("Bạn bè", "Thăm") and go home ("Về nhà").
    public static class VisitJobs extends Steps {
        public void run() {
            final GardenScreen4 farm = enterFarm("an");
            PacketSender.getInstance().sendThreeStrings("binh", "matkhau", "x");
            awaitMessage();
            press(FIRE);
            press(LEFT_SOFT);
            choose("Bạn bè");
            waitFor("the friends", new Condition() {
                public boolean holds() {
                    return GameCanvas.gameWorld == MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            press(FIRE); // "Thăm"
            waitFor("the friend's farm", new Condition() {
                public boolean holds() {
                    return farm.visiting && GameCanvas.gameWorld == farm && GameCanvas.activeScreen == null;
                }
            });
            press(RIGHT_SOFT); // "Về nhà"
            waitFor("home", new Condition() {
                public boolean holds() {
                    return !farm.visiting && farm.ownerId == SkyGardenMidlet.playerData.id;
                }
            });
        }
    }

    // The farm "Menu": change password, once too short.
    public static class PasswordJob extends Steps {
        public void run() {
            enterFarm("an");
            press(FIRE);
            choose("Đổi mật khẩu");
            InputField[] fields = (InputField[]) field(ChoiceDialog.class, ChoiceDialog.getInstance(), "buttons");
            fields[0].onTextEntered("matkhau");
            fields[1].onTextEntered("abc");
            fields[2].onTextEntered("abc");
            press(FIRE);
            assertEquals("Mật khẩu phải nhiều hơn 5 kí tự", awaitMessage());
            press(FIRE);
            fields[1].onTextEntered("matkhau2");
            fields[2].onTextEntered("matkhau2");
            press(FIRE);
            awaitMessage();
            press(FIRE); // "Có"
            assertEquals("Đổi mật khẩu thành công", awaitMessage());
            press(FIRE);
        }
    }

    @Test
    public void plotJobs() throws Exception {
        Phone.run(PlotJobs.class);
    }

    @Test
    public void batchJobs() throws Exception {
        Phone.run(BatchJobs.class);
    }

    @Test
    public void shopJobs() throws Exception {
        Phone.run(ShopJobs.class);
    }

    @Test
    public void visitJobs() throws Exception {
        Phone.run(VisitJobs.class);
    }

    @Test
    public void passwordJob() throws Exception {
        Phone.run(PasswordJob.class);
    }
}
