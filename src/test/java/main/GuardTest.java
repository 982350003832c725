/*
 * Drives the game's Guard world through key presses, pointer events and reflection, each scenario
 * a Steps subclass that its JUnit method hands to Phone.run. Helpers read the GuardScreen
 * singleton's slots and pop-up menus. They also reach the server's account and world objects
 * through the system class loader to read or change gold, dina, pots and plants behind the
 * client's back. Every scenario first calls enterGuard, which creates the shared player only once,
 * so later tests inherit the slots, stones and items that earlier ones left.
 */
package main;

import static main.Steps.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import unnamed.FriendScreen;
import unnamed.GameDataStore;
import unnamed.GardenMenuScreen;
import unnamed.GuardScreen;
import unnamed.InventoryScreen;
import unnamed.LevelScreen;
import unnamed.MessageListScreen;
import unnamed.Pot;

// The Guard world ("Cảnh Vệ") and its battles, against the stand-in server. The tests share one
// player; each starts and ends in the Guard world.
public class GuardTest {
    /**
     * Both slot helpers read the live GuardScreen singleton on every call, so they see slot
     * changes the screen makes after a server reply.
     */
    static GuardScreen guard() {
        return GuardScreen.getInstance();
    }

    static Pot slot(int i) {
        return guard().slots[i];
    }

    // Logs in once, then enters "Cảnh Vệ" from the world chooser.
    static void enterGuard() {
        // A missing player or an id of 0 means nobody has logged in during this run; only then is
        // "canhve" created, so every later test reuses that account and whatever state earlier
        // tests left in it.
        if (SkyGardenMidlet.playerData == null || SkyGardenMidlet.playerData.id == 0) {
            Steps.newPlayer("canhve");
        }
        // Inside the Guard world already, nothing is pressed; otherwise the world chooser must be
        // showing before the keys are sent.
        if (!(GameCanvas.currentScreen instanceof GuardScreen)) {
            Steps.waitFor("the world chooser", new Steps.Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen instanceof GardenMenuScreen;
                }
            });
            Steps.press(Steps.UP);
            Steps.press(Steps.UP); // up past "Tình Yêu"
            Steps.press(Steps.LEFT_SOFT); // "Chọn" "Cảnh Vệ"
            Steps.waitFor("the Guard world", new Steps.Condition() {
                public boolean holds() {
                    // activeScreen null means no pop-up or wait box is left over the world, so the
                    // next key presses reach GuardScreen itself.
                    return GameCanvas.currentScreen instanceof GuardScreen && GameCanvas.activeScreen == null;
                }
            });
        }
    }

    // Picks an entry of the open pop-up menu by its label.
    static void choose(String label) {
        // Menus open after a server round trip, so the lookup waits until the pop-up menu is the
        // active screen.
        Steps.waitFor("a menu with " + label, new Steps.Condition() {
            public boolean holds() {
                return GameCanvas.activeScreen == GameCanvas.menu;
            }
        });
        Vector items = (Vector) field(GameCanvas.menu, "items");
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            // An entry matches the label exactly or followed by "(", so "Hoa Hồng" also finds an
            // entry such as "Hoa Hồng(2)"; with no break, the last matching entry wins.
            if (label.equals(((unnamed.TextItem) items.elementAt(i)).text) || ((unnamed.TextItem) items.elementAt(i)).text.startsWith(label + "(")) {
                at = i;
            }
        }
        assertTrue("no " + label + " in the menu", at >= 0);
        // The cursor is only moved down, so the selection must start at or above the target; FIRE
        // then takes whatever entry is selected.
        while (((Integer) field(GameCanvas.menu, "selected")) < at) {
            Steps.press(Steps.DOWN);
        }
        Steps.press(Steps.FIRE);
    }

    /**
     * Slots go in groups of four: LEFT and RIGHT change the group (index / 4), then DOWN and UP
     * step within it, with UP raising the index. Going from slot 1 to slot 6, RIGHT is pressed
     * until the index lies in 4..7, then UP or DOWN until it reads 6. Each loop ends only once its
     * key has moved the selection that way.
     */
    static void selectSlot(int i) {
        assertTrue(GameCanvas.activeScreen == null);
        while (guard().selectedIndex / 4 > i / 4) {
            Steps.press(Steps.LEFT);
        }
        while (guard().selectedIndex / 4 < i / 4) {
            Steps.press(Steps.RIGHT);
        }
        while (guard().selectedIndex > i) {
            Steps.press(Steps.DOWN);
        }
        while (guard().selectedIndex < i) {
            Steps.press(Steps.UP);
        }
    }

    static void waitSlot(String what, final int i, final int pot, final int flower) {
        Steps.waitFor(what, new Steps.Condition() {
            public boolean holds() {
                // flower -2 skips the plant check; any other value needs a crop with that id, so
                // -1 waits for a pot whose crop reports id -1.
                return slot(i).id == pot && (flower == -2 || slot(i).crop != null && slot(i).crop.id == flower);
            }
        });
    }

    // The stand-in's own objects (it runs outside the game's class loader).
    static Object server(String cls, String method, Object arg, Class type) {
        try {
            // Finds a static method of the "stub." class taking one argument of the given type and
            // invokes it with a null receiver; any reflective failure, including one thrown inside
            // the method, comes out as a RuntimeException.
            java.lang.reflect.Method m = ClassLoader.getSystemClassLoader().loadClass("stub." + cls).getDeclaredMethod(method, type);
            m.setAccessible(true);
            return m.invoke(null, arg);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Object account(String name) {
        return server("StandInServer", "account", name, String.class);
    }

    static Object world(Object account) {
        // The server keys each world by the account's numeric id, read from the account object.
        return server("Guard", "world", field(account, "id"), int.class);
    }

    static void set(Object o, String name, Object value) {
        try {
            // getDeclaredField sees only fields declared on the object's own class, not inherited
            // ones; the value is written into the server's live object, so later requests to the
            // server see it.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Picks an option of the message box by its label.
    static void option(final String label) {
        Steps.awaitMessage();
        // The dialog is read from a static GameCanvas field; RIGHT is pressed until the selected
        // entry starts with the label, so "1000 gold" matches an entry with more text after it.
        Object dialog = field(GameCanvas.class, null, "dialog");
        Vector entries = (Vector) field(dialog, "entries");
        while (!((unnamed.TextItem) entries.elementAt((Integer) field(dialog, "selectedIndex"))).text.startsWith(label)) {
            Steps.press(Steps.RIGHT);
        }
        Steps.press(Steps.FIRE);
    }

    // Makes sure the slot holds a pot, and a plant if asked.
    static void prepare(int i, boolean plant) {
        selectSlot(i);
        // A negative slot id means no pot. "Thao tác" may open a second menu of pots, and only
        // then is "Chậu Đất" picked; the step then waits for pot id 1 with any plant and leaves
        // the slot menu.
        if (slot(i).id < 0) {
            Steps.press(Steps.LEFT_SOFT);
            choose("Thao tác");
            if (GameCanvas.activeScreen == GameCanvas.menu) {
                choose("Chậu Đất");
            }
            waitSlot("a pot", i, 1, -2);
            Steps.press(Steps.RIGHT_SOFT); // "Quay lại"
        }
        // A negative crop id means nothing is planted yet; planting "Hoa Hồng" then waits for crop
        // id 1 while keeping whatever pot id the slot already has.
        if (plant && slot(i).crop.id < 0) {
            Steps.press(Steps.LEFT_SOFT);
            choose("Thao tác");
            choose("Hoa");
            choose("Hoa Hồng");
            waitSlot("a plant", i, slot(i).id, 1);
            Steps.press(Steps.RIGHT_SOFT);
        }
    }

    /**
     * Places pot id 1 on slot 0 and stores it again at once; the slot id going back to -1 shows
     * the pot left the garden.
     */
    public static class PlaceAndStorePot extends Steps {
        public void run() {
            enterGuard();
            selectSlot(0);
            press(LEFT_SOFT);
            choose("Thao tác");
            choose("Chậu Đất");
            waitSlot("the pot on slot 0", 0, 1, -2);
            press(LEFT_SOFT); // "Thao tác"
            choose("Cất vào kho");
            waitSlot("the pot stored", 0, -1, -2);
            press(RIGHT_SOFT); // "Quay lại"
        }
    }

    @Test
    public void placesAndStoresAPot() throws Exception {
        Phone.run(PlaceAndStorePot.class);
    }

    public static class Plant extends Steps {
        public void run() {
            enterGuard();
            prepare(1, false);
            press(LEFT_SOFT);
            choose("Thao tác");
            choose("Hoa");
            choose("Hoa Hồng");
            waitSlot("the flower in the pot", 1, 1, 1);
            // The server's flower array must read 1 at index 1 too, so the planting reached the
            // server and not just the screen.
            assertEquals(1, ((short[]) field(world(account("canhve")), "flower"))[1]);
            press(RIGHT_SOFT);
        }
    }

    @Test
    public void plantsAFlower() throws Exception {
        Phone.run(Plant.class);
    }

    public static class Destroy extends Steps {
        public void run() {
            enterGuard();
            prepare(2, true);
            press(LEFT_SOFT);
            choose("Thao tác");
            choose("Hủy cây");
            // Confirming with "Có" removes the plant but keeps the pot: the wait expects pot 1 and
            // crop id -1.
            assertEquals("Bạn có muốn phá cây trồng", awaitMessage());
            option("Có");
            waitSlot("the plant gone", 2, 1, -1);
            press(RIGHT_SOFT);
        }
    }

    @Test
    public void destroysAPlant() throws Exception {
        Phone.run(Destroy.class);
    }

    public static class Move extends Steps {
        public void run() {
            enterGuard();
            prepare(4, false);
            press(LEFT_SOFT);
            choose("Thao tác");
            choose("Di chuyển");
            // From slot 4 a single UP lands on slot 5, the next free slot, as the assert checks
            // before placing.
            press(UP); // the pot goes to the next free slot
            assertEquals(5, guard().selectedIndex);
            press(LEFT_SOFT); // "Đặt"
            waitFor("the move done", new Condition() {
                public boolean holds() {
                    // moveMode back at 0 marks the move finished on the client; both the screen
                    // and the server's pot array must then show the pot on slot 5 and slot 4
                    // empty.
                    return guard().moveMode == 0;
                }
            });
            assertEquals(1, slot(5).id);
            assertEquals(-1, slot(4).id);
            assertEquals(1, ((short[]) field(world(account("canhve")), "pot"))[5]);
        }
    }

    @Test
    public void movesAPot() throws Exception {
        Phone.run(Move.class);
    }

    static void tap(int i) {
        // Presses and releases at the slot's drawn position, pausing 120 ms between the two and
        // 240 ms after, so the screen has time to handle each before the selection is read.
        unnamed.Point p = ((unnamed.Point[]) field(guard(), "slotPositions"))[i];
        GameCanvas.instance.pointerPressed(p.x, p.y);
        Steps.pause(120);
        GameCanvas.instance.pointerReleased(p.x, p.y);
        Steps.pause(240);
    }

    // A garden of one row of slots (a server may send four) takes a tap.
    public static class Taps extends Steps {
        public void run() {
            enterGuard();
            selectSlot(0);
            Pot[] all = guard().slots;
            // Swaps in a row of four empty pots; tapping the third must select index 2, and the
            // saved array is put back so later tests see their own garden.
            guard().setSlots(new Pot[]{new Pot(-1), new Pot(-1), new Pot(-1), new Pot(-1)});
            tap(2);
            assertEquals(2, guard().selectedIndex);
            guard().setSlots(all);
        }
    }

    @Test
    public void tapsTheSlots() throws Exception {
        Phone.run(Taps.class);
    }

    public static class Upgrade extends Steps {
        public void run() {
            enterGuard();
            // Upgrading with gold moves pot id 1 to 2 and takes exactly 1000 of the server's gold;
            // with dina set to 5, the "5 dina" upgrade moves it to 3 and leaves 0 dina.
            prepare(6, false);
            Object me = account("canhve");
            int gold = (Integer) field(me, "gold");
            press(LEFT_SOFT);
            choose("Thao tác");
            choose("Nâng cấp");
            option("1000 gold");
            waitSlot("the pot upgraded with gold", 6, 2, -2);
            assertEquals(gold - 1000, field(me, "gold"));
            set(me, "dina", 5);
            press(LEFT_SOFT); // "Thao tác" of the slot
            choose("Nâng cấp");
            option("5 dina");
            waitSlot("the pot upgraded with dina", 6, 3, -2);
            assertEquals(0, field(me, "dina"));
            press(RIGHT_SOFT);
        }
    }

    @Test
    public void upgradesAPotWithGoldAndDina() throws Exception {
        Phone.run(Upgrade.class);
    }

    static int count(int kind, int id) {
        try {
            Object w = world(account("canhve"));
            // Calls the server world's own count(kind, id) reflectively, fetching the world afresh
            // on each call so a waitFor polling it sees new purchases.
            java.lang.reflect.Method m = w.getClass().getDeclaredMethod("count", int.class, int.class);
            m.setAccessible(true);
            return (Integer) m.invoke(w, kind, id);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class ShopAndWarehouse extends Steps {
        public void run() {
            enterGuard();
            // The pot count before buying; the purchase must raise it by one and the sale bring it
            // back, both on the server and in the client's guardTypeOneItems.
            final int pots = count(1, 1);
            press(LEFT_SOFT);
            choose("Cửa hàng");
            waitFor("the shop", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == InventoryScreen.getInstance();
                }
            });
            press(FIRE); // "Chọn" the first pot: the count
            press(FIRE);
            option("100 Gold");
            waitFor("the pot bought", new Condition() {
                public boolean holds() {
                    return count(1, 1) == pots + 1 && GameDataStore.countEntriesById(1, GameDataStore.getInstance().guardTypeOneItems) == pots + 1;
                }
            });
            press(LEFT_SOFT); // "Kho"
            press(RIGHT_SOFT); // "Chọn"
            choose("Bán vật phẩm");
            // The quantity is typed straight into the text dialog's panel before "OK", so exactly
            // one pot is sold.
            GameCanvas.textDialog.textPanel.setText("1");
            press(FIRE); // "OK"
            assertEquals("Bạn đã bán 1 Chậu Đất được 50 gold", awaitMessage());
            press(FIRE);
            assertEquals(pots, count(1, 1));
            assertEquals(pots, GameDataStore.countEntriesById(1, GameDataStore.getInstance().guardTypeOneItems));
            press(RIGHT_SOFT); // "Chọn"
            choose("Đóng");
            waitFor("the Guard world", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen instanceof GuardScreen;
                }
            });
        }
    }

    @Test
    public void buysAndSellsInTheGuardShop() throws Exception {
        Phone.run(ShopAndWarehouse.class);
    }

    public static class Expand extends Steps {
        public void run() {
            enterGuard();
            // With dina 0 the expansion is refused by a message; with dina 10 one slot opens and
            // the dina ends at 0, so one expansion here costs all 10.
            Object me = account("canhve");
            set(me, "dina", 0);
            press(LEFT_SOFT);
            choose("Mở Rộng Khu Đất");
            option("Có");
            assertEquals("Bạn không đủ Dina", awaitMessage());
            press(FIRE);
            set(me, "dina", 10);
            final int open = openSlots();
            press(LEFT_SOFT);
            choose("Mở Rộng Khu Đất");
            option("Có");
            waitFor("one more slot", new Condition() {
                public boolean holds() {
                    return openSlots() == open + 1;
                }
            });
            assertEquals(0, field(me, "dina"));
        }
    }

    static int openSlots() {
        // A slot id of -2 counts as closed land; any other id, with or without a pot, counts as
        // open. For ids {1, -1, -2, -2} the result is 2.
        int n = 0;
        for (int i = 0; i < guard().slots.length; i++) {
            n += slot(i).id == -2 ? 0 : 1;
        }
        return n;
    }

    @Test
    public void expandsTheLand() throws Exception {
        Phone.run(Expand.class);
    }

    static int stones(String name) {
        // Reads a static count on GuardScreen by field name, passing null as the instance.
        return (Integer) field(GuardScreen.class, null, name);
    }

    // Two "Đá Lửa" (gold) and two "Đá Băng" (dina) bought in the farm's shop; the server's slots
    // 12..15 (one a lane) get plants, which the stones enhance by keys, one a lane as its monsters
    // need: the easy battle is won, and its stone comes to the player.
    public static class Battle extends Steps {
        public void run() {
            enterGuard();
            set(account("canhve"), "dina", 10);
            press(RIGHT_SOFT); // "Thoát"
            waitFor("the world chooser", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen instanceof GardenMenuScreen;
                }
            });
            press(UP); // "Địa Đàng"
            press(LEFT_SOFT);
            waitFor("the farm", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == unnamed.FarmScreen.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            press(LEFT_SOFT);
            choose("Cửa hàng");
            press('3'); // the decorations
            press(RIGHT);
            press(RIGHT); // "Đá Lửa"
            for (int i = 0; i < 2; i++) {
                press(FIRE);
                press(RIGHT); // 2
                press(FIRE);
                press(FIRE); // "1000 Gold", then "10 Dina"
                // The stones show up in typeThreeItems under 67 + i, so the two "Đá Lửa" are 67
                // and the two "Đá Băng" 68; each round waits until two of its kind are held.
                final int stone = 67 + i;
                waitFor("the stones bought", new Condition() {
                    public boolean holds() {
                        return GameDataStore.countEntriesById(stone, GameDataStore.getInstance().typeThreeItems) == 2;
                    }
                });
                press(RIGHT); // "Đá Băng"
            }
            press(RIGHT_SOFT); // "Đóng"
            // The plants go straight into the server's world arrays for slots 12..15; the client
            // is then taken out to the world chooser and back into the Guard world so it loads
            // them.
            Object w = world(account("canhve"));
            for (int i = 12; i < 16; i++) {
                ((short[]) field(w, "pot"))[i] = 1;
                ((short[]) field(w, "flower"))[i] = 1;
                ((int[][]) field(w, "plant"))[i] = new int[]{0, 0, 100, 20};
            }
            press(FIRE); // "Menu"
            choose("Thoát");
            press(FIRE); // "Có": the world chooser
            enterGuard();
            assertEquals(2, stones("fireStones"));
            assertEquals(2, stones("iceStones"));
            for (int i = 12; i < 16; i++) {
                selectSlot(i);
                press(LEFT_SOFT);
                choose("Thao tác");
                choose("Cường hóa");
                // Even slots take "Đá Lửa" and odd ones "Đá Băng"; the wait checks crop.stat1
                // against 67 + at % 2, so slot 12 expects 67 and slot 13 expects 68, the ids of
                // those stones.
                choose(i % 2 == 0 ? "Đá Lửa" : "Đá Băng");
                final int at = i;
                waitFor("the enhanced plant", new Condition() {
                    public boolean holds() {
                        return slot(at).crop.stat1 == 67 + at % 2;
                    }
                });
                assertEquals("Hoa Hồng cấp 1", slot(i).crop.label);
                press(RIGHT_SOFT); // "Quay lại"
            }
            assertEquals(0, stones("fireStones")); // each stone counted off as it is used
            assertEquals(0, stones("iceStones"));
            press(LEFT_SOFT);
            choose("Thao tác");
            choose("Thông tin");
            assertTrue((Boolean) field(guard(), "showInfo"));
            press(RIGHT_SOFT);
            press(LEFT_SOFT);
            choose("Chiến đấu");
            choose("Dễ");
            waitFor("the battle", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen instanceof LevelScreen && GameCanvas.activeScreen == null;
                }
            });
            GameCanvas.instance.pointerPressed(150, 150);
            // The drag from (150, 150) to (120, 100) moves 30 to the left and 50 up; the asserted
            // scrollTargetX is 30.
            GameCanvas.instance.pointerDragged(120, 100); // a drag left, and up
            pause(500);
            assertEquals(30, field(LevelScreen.getInstance(), "scrollTargetX")); // the view follows it across, once
            GameCanvas.instance.pointerReleased(120, 100);
            waitFor("Thoát", new Condition() {
                public boolean holds() {
                    // Waits until the level screen has a right soft-key command, the "Thoát"
                    // pressed next, read through the field SoftKeyScreen declares.
                    return field(unnamed.SoftKeyScreen.class, LevelScreen.getInstance(), "rightCommand") != null;
                }
            });
            press(RIGHT_SOFT); // "Thoát"
            assertTrue(awaitMessage().startsWith("Chiến thắng!!!"));
            press(FIRE);
            waitFor("the Guard world", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen instanceof GuardScreen && GameCanvas.activeScreen == null;
                }
            });
            assertEquals(300, GuardScreen.totalCoins);
            assertEquals(1, slot(12).id);
            assertEquals(1, stones("fireStones")); // the stone won
            assertEquals(0, stones("iceStones"));
        }
    }

    @Test
    public void winsABattleAndComesBack() throws Exception {
        Phone.run(Battle.class);
    }

    public static class Warriors extends Steps {
        public void run() {
            enterGuard();
            press(FIRE); // "Menu"
            choose("Chiến binh huyền thoại");
            waitFor("the warriors", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                }
            });
            // The ranking list opens with "canhve" selected; after "Đóng", FIRE opens the Guard
            // menu again to ask for the player's place.
            assertEquals("canhve", MessageListScreen.getInstance().getSelectedItem().title);
            press(RIGHT_SOFT); // "Đóng"
            press(FIRE);
            choose("Vị trí của tôi");
            assertTrue(awaitMessage().startsWith("Bạn đang xếp hạng 1 trong"));
            press(FIRE);
        }
    }

    @Test
    public void showsTheWarriorsAndMyPlace() throws Exception {
        Phone.run(Warriors.class);
    }

    static FriendScreen openFriends() {
        // Opens the friend list from the soft menu and waits until it is the current screen with
        // nothing above it; the singleton it returns is read again after later reopenings.
        Steps.press(Steps.LEFT_SOFT);
        choose("Bạn bè");
        Steps.waitFor("the friend list", new Steps.Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen == FriendScreen.getInstance() && GameCanvas.activeScreen == null;
            }
        });
        return FriendScreen.getInstance();
    }

    // A second player with a pot in its Guard world: a stranger under "Ngẫu nhiên", asked there to be a
    // friend; then under "Bạn bè", found by name, and visited.
    public static class FriendsAndVisit extends Steps {
        public void run() {
            try {
                enterGuard();
                // Player2 is a second client logged in as "banve"; its server pot at slot 0 is set
                // to 2, and the waits below tell the two gardens apart by whether slot 0 holds id
                // 2.
                Player2 banve = new Player2("banve");
                ((short[]) field(world(account("banve")), "pot"))[0] = 2;
                final FriendScreen friends = openFriends();
                assertEquals(null, friends.getSelectedItem()); // no friend yet
                press(RIGHT); // "Ngẫu nhiên"
                assertEquals("banve", friends.getSelectedItem().title);
                press(LEFT_SOFT); // "Menu"
                choose("Kết bạn");
                assertEquals("Đã gửi lời mời kết bạn đến banve", awaitMessage());
                // The second client reads the invitation and answers with the first player's id
                // and true; the first player then gets the acceptance message.
                banve.read(-32);
                banve.send(-30, SkyGardenMidlet.playerData.id, true);
                waitFor("the answer", new Condition() {
                    public boolean holds() {
                        return "banve đã đồng ý kết bạn với bạn".equals(message());
                    }
                });
                press(FIRE);
                press(FIRE); // "Đóng"
                openFriends();
                assertEquals("banve", friends.getSelectedItem().title);
                press(RIGHT); // "Ngẫu nhiên": no stranger left
                assertEquals(null, friends.getSelectedItem());
                press(RIGHT); // "Khác"
                friends.searchField.setText("khongco");
                press(RIGHT_SOFT); // "Tìm kiếm": a name that no player has
                assertEquals("Nick không tồn tại", awaitMessage());
                press(FIRE);
                // A partial name, "ban", finds "banve", while "khongco" gets the no-such-nick
                // message.
                friends.searchField.setText("ban");
                press(RIGHT_SOFT); // "Tìm kiếm"
                waitFor("the search result", new Condition() {
                    public boolean holds() {
                        return friends.getSelectedItem() != null;
                    }
                });
                assertEquals("banve", friends.getSelectedItem().title);
                press(RIGHT); // back to "Bạn bè"
                press(LEFT_SOFT); // "Xem vườn"
                waitFor("the friend's Guard world", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen instanceof GuardScreen && guard().visitedPlayer != null && slot(0).id == 2;
                    }
                });
                press(RIGHT_SOFT); // "Về nhà"
                waitFor("home", new Condition() {
                    public boolean holds() {
                        return guard().visitedPlayer == null && GameCanvas.activeScreen == null && slot(0).id != 2;
                    }
                });
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void searchesVisitsAFriendAndGoesHome() throws Exception {
        Phone.run(FriendsAndVisit.class);
    }
}
