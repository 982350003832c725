package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import unnamed.GardenMenuScreen;
import unnamed.GardenScreen2;
import unnamed.TableSeat;

// The Guard world ("Cảnh Vệ") and its battles, against the stand-in server. The tests share one
// player; each starts and ends in the Guard world.
public class GuardTest {
    static GardenScreen2 guard() {
        return GardenScreen2.getInstance();
    }

    static TableSeat slot(int i) {
        return guard().slots[i];
    }

    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Logs in once, then enters "Cảnh Vệ" from the world chooser.
    static void enterGuard() {
        if (SkyGardenMidlet.playerData == null || SkyGardenMidlet.playerData.id == 0) {
            Steps.logInAsNewPlayer("canhve");
        }
        if (!(GameCanvas.gameWorld instanceof GardenScreen2)) {
            Steps.waitFor("the world chooser", new Steps.Condition() {
                public boolean holds() {
                    return GameCanvas.gameWorld instanceof GardenMenuScreen;
                }
            });
            Steps.press(Steps.DOWN);
            Steps.press(Steps.LEFT_SOFT); // "Chọn" "Cảnh Vệ"
            Steps.waitFor("the Guard world", new Steps.Condition() {
                public boolean holds() {
                    return GameCanvas.gameWorld instanceof GardenScreen2 && GameCanvas.activeScreen == null;
                }
            });
        }
    }

    // Picks an entry of the open pop-up menu by its label.
    static void choose(String label) {
        Steps.waitFor("a menu with " + label, new Steps.Condition() {
            public boolean holds() {
                return GameCanvas.activeScreen == GameCanvas.menu;
            }
        });
        Vector items = (Vector) field(GameCanvas.menu, "items");
        int at = -1;
        for (int i = 0; i < items.size(); i++) {
            if (label.equals(((unnamed.TextItem) items.elementAt(i)).text) || ((unnamed.TextItem) items.elementAt(i)).text.startsWith(label + "(")) {
                at = i;
            }
        }
        assertTrue("no " + label + " in the menu", at >= 0);
        while (((Integer) field(GameCanvas.menu, "selected")) < at) {
            Steps.press(Steps.DOWN);
        }
        Steps.press(Steps.FIRE);
    }

    static void selectSlot(int i) {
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
                return slot(i).id == pot && (flower == -2 || slot(i).bet != null && slot(i).bet.id == flower);
            }
        });
    }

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
}
