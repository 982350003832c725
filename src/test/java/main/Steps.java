package main;

import unnamed.GardenMenuScreen;
import unnamed.GardenScreen4;
import unnamed.LoginScreen;

// What a user does on the phone, for the tests' steps (which run in the game's class loader).
public abstract class Steps implements Runnable {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public interface Condition {
        boolean holds();
    }

    // Waits up to 15 s for the condition, and fails with what was awaited.
    public static void waitFor(String what, Condition c) {
        long end = System.currentTimeMillis() + 15000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            pause(50);
        }
    }

    public static void pause(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    // A key press and release, as the phone sends them; the game loop reads it on its next frame.
    public static void press(int key) {
        GameCanvas.instance.keyPressee(key);
        pause(120);
        GameCanvas.instance.keyReleasee(key);
        pause(120);
    }

    // The login screen, once the server list has come and nothing shows over it.
    public static LoginScreen loginScreen() {
        waitFor("the login screen", new Condition() {
            public boolean holds() {
                return GameCanvas.gameWorld instanceof LoginScreen && GameCanvas.activeScreen == null;
            }
        });
        return (LoginScreen) GameCanvas.gameWorld;
    }

    // Registers a new account and logs in with it, up to the world chooser.
    public static void newPlayer(String name) {
        LoginScreen login = loginScreen();
        press(LEFT_SOFT);
        press(FIRE); // "Đăng ký"
        login.accountField.onTextEntered(name);
        login.passwordField.onTextEntered("matkhau");
        login.confirmField.onTextEntered("matkhau");
        press(RIGHT_SOFT);
        press(FIRE);
        awaitMessage();
        press(FIRE);
        press(LEFT_SOFT);
        press(FIRE); // "Đăng nhập"
        press(RIGHT_SOFT);
        press(FIRE);
        waitFor("the world chooser", new Condition() {
            public boolean holds() {
                return GameCanvas.gameWorld instanceof GardenMenuScreen && message() == null;
            }
        });
    }

    // A new player in the Eden farm ("Địa Đàng").
    public static GardenScreen4 enterFarm(String name) {
        newPlayer(name);
        press(LEFT_SOFT); // "Chọn" on "Địa Đàng"
        waitFor("the farm", new Condition() {
            public boolean holds() {
                return GameCanvas.gameWorld instanceof GardenScreen4 && GardenScreen4.getInstance().plots != null
                        && GameCanvas.activeScreen == null;
            }
        });
        return GardenScreen4.getInstance();
    }

    // Picks the entry of the open pop-up menu by its text.
    public static void choose(String text) {
        waitFor("the menu", new Condition() {
            public boolean holds() {
                return GameCanvas.menu.isOpen;
            }
        });
        java.util.Vector items = (java.util.Vector) field(GameCanvas.menu.getClass(), GameCanvas.menu, "items");
        for (int i = 0; i < items.size(); i++) {
            if (text.equals(((unnamed.TextItem) items.elementAt(i)).text)) {
                for (int k = 0; k < i; k++) {
                    press(DOWN);
                }
                press(FIRE);
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    private static Object field(Class c, Object o, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // The text of the message box that shows, or null when none does.
    public static String message() {
        Object dialog = field(GameCanvas.class, null, "dialog");
        if (GameCanvas.activeScreen != dialog) {
            return null;
        }
        String[] lines = (String[]) field(dialog.getClass(), dialog, "lines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    // Waits for a message box and returns its text.
    public static String awaitMessage() {
        waitFor("a message", new Condition() {
            public boolean holds() {
                return message() != null;
            }
        });
        return message();
    }
}
