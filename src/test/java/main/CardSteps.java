package main;

import unnamed.TableListScreen;
import unnamed.RoomListScreen;

// The steps to a card lobby from the Eden farm: "Thao tác" → "Trò chơi" → the game.
public abstract class CardSteps extends Steps {
    // From the farm to the room list of a game ("Tiến Lên" or "Phỏm"), then into room 1's tables.
    public static void enterRoom(String game) {
        press(LEFT_SOFT); // "Thao tác"
        choose("Trò chơi");
        choose(game);
        // Each wait also needs activeScreen to be null, so no dialog is still open over the
        // screen.
        waitFor("the rooms", new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen == RoomListScreen.getInstance() && GameCanvas.activeScreen == null;
            }
        });
        press(FIRE); // "Chọn": Phòng 1
        waitFor("the tables", new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen == TableListScreen.getInstance() && GameCanvas.activeScreen == null;
            }
        });
    }

    // Types into the open text dialog and presses OK.
    public static void enter(String text) {
        waitFor("the text dialog", new Condition() {
            public boolean holds() {
                return GameCanvas.activeScreen == GameCanvas.textDialog;
            }
        });
        // The text goes straight to the panel without key input; FIRE then confirms.
        GameCanvas.textDialog.textPanel.onTextEntered(text);
        press(FIRE);
    }

    // Picks the n-th row (from 0) of the open list screen.
    public static void pick(int row) {
        // The cursor must start on row 0; each DOWN moves one row.
        for (int k = 0; k < row; k++) {
            press(DOWN);
        }
        press(FIRE);
    }
}
