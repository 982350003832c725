package main;

import java.util.Vector;

import unnamed.GameMenuScreen;
import unnamed.LoginScreen;
import unnamed.UiManager;

// The steps to a card lobby: register and log in, the Eden farm, "Thao tác" → "Trò chơi" → the game.
public abstract class CardSteps extends Steps {
    public static void logIn(String name) {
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
                return GameCanvas.gameWorld instanceof unnamed.GardenMenuScreen && message() == null;
            }
        });
    }

    // From the world chooser to the room list of a game ("Tiến Lên" or "Phỏm"), then into room 1's tables.
    public static void enterRoom(String game) {
        press(LEFT_SOFT); // "Chọn": Địa Đàng
        waitFor("the farm", new Condition() {
            public boolean holds() {
                return GameCanvas.gameWorld instanceof unnamed.GardenScreen4 && GameCanvas.activeScreen == null;
            }
        });
        press(LEFT_SOFT); // "Thao tác"
        choose("Trò chơi");
        choose(game);
        waitFor("the rooms", new Condition() {
            public boolean holds() {
                return GameCanvas.gameWorld == UiManager.getInstance() && GameCanvas.activeScreen == null;
            }
        });
        press(FIRE); // "Chọn": Phòng 1
        waitFor("the tables", new Condition() {
            public boolean holds() {
                return GameCanvas.gameWorld == GameMenuScreen.layoutItems() && GameCanvas.activeScreen == null;
            }
        });
    }

    // Runs the entry of the open menu with this label, by the keys.
    public static void choose(final String label) {
        waitFor("the menu", new Condition() {
            public boolean holds() {
                return GameCanvas.menu.isOpen;
            }
        });
        Vector items;
        try {
            java.lang.reflect.Field f = GameCanvas.menu.getClass().getDeclaredField("items");
            f.setAccessible(true);
            items = (Vector) f.get(GameCanvas.menu);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        int i = 0;
        while (!((unnamed.TextItem) items.elementAt(i)).text.equals(label)) {
            i++;
        }
        for (int k = 0; k < i; k++) {
            press(DOWN);
        }
        press(FIRE);
    }

    // Types into the open text dialog and presses OK.
    public static void enter(String text) {
        waitFor("the text dialog", new Condition() {
            public boolean holds() {
                return GameCanvas.activeScreen == GameCanvas.effectManager;
            }
        });
        GameCanvas.effectManager.textPanel.onTextEntered(text);
        press(FIRE);
    }

    // Picks the n-th row (from 0) of the open list screen.
    public static void pick(int row) {
        for (int k = 0; k < row; k++) {
            press(DOWN);
        }
        press(FIRE);
    }
}
