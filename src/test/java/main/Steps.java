package main;

import unnamed.GardenMenuScreen;
import unnamed.FarmScreen;
import unnamed.LoginScreen;

// What a user does on the phone, for the tests' steps (which run in the game's class loader).
public abstract class Steps implements Runnable {
    /**
     * Negative codes never collide with the character codes press also takes, as '1' or 35 for
     * '#'.
     */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    public interface Condition {
        boolean holds();
    }

    // Waits up to 15 s for the condition, and fails with what was awaited.
    public static void waitFor(String what, Condition c) {
        // The condition is checked before every 50 ms pause, so one that already holds returns at
        // once without sleeping.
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
            // An interrupt fails the step instead of cutting a wait short and going on.
            throw new RuntimeException(e);
        }
    }

    // A key press and release, as the phone sends them; the game loop reads it on its next frame.
    public static void press(int key) {
        GameCanvas.instance.keyPressee(key);
        // Each 120 ms pause leaves the game loop a frame to see the key down, then up, before the
        // next key comes.
        pause(120);
        GameCanvas.instance.keyReleasee(key);
        pause(120);
    }

    // Opens the left soft key's menu and runs its entry of that text, with the keys.
    public static void menu(String text) {
        press(LEFT_SOFT);
        java.util.Vector items = (java.util.Vector) field(unnamed.ScrollMenu.class, GameCanvas.menu, "items");
        // There is no bound here: a text missing from the menu runs past the last item and fails
        // with an index exception. The DOWN count assumes the cursor starts on the first item.
        for (int i = 0; !((unnamed.TextItem) items.elementAt(i)).text.equals(text); i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    // The login screen, once the server list has come and nothing shows over it (the list's load may start
    // after the screen shows: its wait dialog would take the next key).
    public static LoginScreen loginScreen() {
        waitFor("the login screen", new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof LoginScreen && GameCanvas.activeScreen == null
                        && !unnamed.GameDataStore.getInstance().servers.isEmpty();
            }
        });
        return (LoginScreen) GameCanvas.currentScreen;
    }

    // Registers a new account and logs in with it, up to the world chooser.
    public static void newPlayer(String name) {
        LoginScreen login = loginScreen();
        press(LEFT_SOFT);
        press(FIRE); // "Đăng ký"
        // The fields are filled directly rather than with keys, so the phone's text editor is
        // never opened.
        login.accountField.onTextEntered(name);
        login.passwordField.onTextEntered("matkhau");
        login.confirmField.onTextEntered("matkhau");
        press(RIGHT_SOFT);
        press(FIRE); // the server "Khu Vườn 1"
        awaitMessage(); // "Đăng ký thành công"
        press(FIRE);
        press(LEFT_SOFT);
        press(FIRE); // "Đăng nhập"
        press(RIGHT_SOFT);
        press(FIRE);
        waitFor("the world chooser", new Condition() {
            public boolean holds() {
                // message() must be null as well, or the next key would go to a box still showing
                // instead of the chooser.
                return GameCanvas.currentScreen instanceof GardenMenuScreen && message() == null;
            }
        });
    }

    // Registers a new player, logs in and enters the Eden farm "Địa Đàng" from the world chooser.
    // Once logged in, it goes home to the own farm instead.
    public static FarmScreen enterFarm(String name) {
        // A set playerData means an earlier step of this run already logged in, and registering
        // again is skipped.
        if (SkyGardenMidlet.playerData != null) {
            FarmScreen.resetFarm();
            waitFor("the own farm", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == FarmScreen.getInstance() && GameCanvas.activeScreen == null
                            && !FarmScreen.getInstance().visiting;
                }
            });
            return FarmScreen.getInstance();
        }
        newPlayer(name);
        press(LEFT_SOFT); // "Chọn" on "Địa Đàng"
        waitFor("the farm", new Condition() {
            public boolean holds() {
                // A non-null plots means the farm's data has arrived, not only the screen.
                return GameCanvas.currentScreen == FarmScreen.getInstance() && FarmScreen.getInstance().plots != null
                        && GameCanvas.activeScreen == null;
            }
        });
        return FarmScreen.getInstance();
    }

    // A second player (a plain protocol client) who asks to be friends; the game says "Có" in its inbox.
    public static Player2 friend(String name) {
        try {
            Player2 other = new Player2(name);
            // The count is taken before the request is sent, so only a new notification ends the
            // wait.
            final int unread = unnamed.Screen.notificationCount;
            other.send(-32, SkyGardenMidlet.playerData.id);
            waitFor("the friend request", new Condition() {
                public boolean holds() {
                    return unnamed.Screen.notificationCount > unread;
                }
            });
            press(35); // "#": the inbox
            unnamed.Inbox inbox = unnamed.Inbox.getInstance();
            // At most 10 tabs are tried; if the friend tab never shows, LEFT_SOFT still fires on
            // whatever tab is open.
            for (int i = 0; i < 10 && !"Kết bạn".equals(inbox.getTab(inbox.currentIndex).title); i++) {
                press(RIGHT);
            }
            press(LEFT_SOFT); // "Có"
            // The step returns only after the second client has had this reply from the server.
            other.read(-30);
            // Accepting may already have closed the inbox, so only an open inbox is closed here.
            if (GameCanvas.currentScreen == inbox) {
                press(RIGHT_SOFT); // "Đóng": other tabs stay
            }
            return other;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Waits for the open menu, moves to the entry with the label (or the first that starts with it) and fires it.
    public static void choose(String label) {
        waitFor("a menu", new Condition() {
            public boolean holds() {
                return GameCanvas.activeScreen == GameCanvas.menu;
            }
        });
        java.util.Vector items = (java.util.Vector) field(GameCanvas.menu.getClass(), GameCanvas.menu, "items");
        int i = 0;
        while (i < items.size() && !label.equals(((unnamed.TextItem) items.elementAt(i)).text)) {
            i++;
        }
        // An exact label always wins over a prefix; only when none matches is the first entry that
        // starts with the label taken.
        if (i == items.size()) {
            i = 0;
            while (i < items.size() && !((unnamed.TextItem) items.elementAt(i)).text.startsWith(label)) {
                i++;
            }
        }
        if (i == items.size()) {
            throw new AssertionError("no menu entry " + label);
        }
        // This assumes the cursor starts on the first entry, so i presses of DOWN reach entry i.
        for (int k = 0; k < i; k++) {
            press(DOWN);
        }
        press(FIRE);
    }

    static Object field(Object o, String name) {
        return field(o.getClass(), o, name);
    }

    static Object field(Class c, Object o, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            // Any failure, such as a missing or renamed field, becomes an unchecked exception that
            // ends the step.
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // The text of the message box that shows, or null when none does.
    public static String message() {
        // dialog is read as a static field, hence the null object.
        Object dialog = field(GameCanvas.class, null, "dialog");
        if (GameCanvas.activeScreen != dialog) {
            return null;
        }
        String[] lines = (String[]) field(dialog.getClass(), dialog, "lines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            // Lines are joined with single spaces, so a message that wraps over several lines
            // compares as one sentence.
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
        // The box is read again after the wait; if it closes in between, this returns null.
        return message();
    }
}
