package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.FarmScreen;
import unnamed.Hint;
import unnamed.SpinScreen;
import unnamed.SpinBoard;

// The lucky spin from the farm's "Thao tác" > "Trò chơi" > "Vòng quay may mắn": a free turn, a paid one,
// then one without enough Gold; the wheel stops on the server's tile and a Gold prize is counted; a board
// with an animal tile draws.
public class SpinTest {
    public static class FreeThenPaid extends Steps {
        /**
         * Gold won over both turns, counted only for Gold tiles.
         */
        int won;

        // The wheel stops on the tile the server chose, and its prize shows.
        void awaitStop() {
            String prize = awaitMessage();
            // The wheel must have stopped exactly on the tile the server chose.
            assertEquals(SpinBoard.target, SpinBoard.cursor);
            // Only tiles of kind -2 pay Gold and announce it. Other kinds add nothing to the sum.
            if (SpinBoard.tiles[SpinBoard.target].kind == -2) {
                won += SpinBoard.tiles[SpinBoard.target].quantity;
                assertEquals("Chúc mừng bạn, bạn quay được " + SpinBoard.tiles[SpinBoard.target].quantity + " Gold", prize);
            }
            press(FIRE);
        }

        public void run() {
            enterFarm("quay");
            press(LEFT_SOFT); // "Thao tác"
            press(DOWN);
            press(DOWN);
            press(DOWN);
            press(FIRE); // "Trò chơi"
            press(DOWN);
            press(DOWN);
            press(FIRE); // "Vòng quay may mắn"
            assertEquals("Bạn có 1 lần quay số miễn phí", awaitMessage());
            press(FIRE);
            // The "(1)" is the free turn still available.
            assertEquals("Quay (1)", SpinScreen.getInstance().spinCommand.text);
            press(RIGHT_SOFT); // the free turn
            awaitStop();
            press(RIGHT_SOFT); // "Quay": a paid turn
            assertEquals("Bạn có muốn quay với giá 4000 Gold không?", awaitMessage());
            press(FIRE); // "Có"
            awaitStop();
            // A third turn with too little Gold for another paid one.
            press(RIGHT_SOFT);
            assertEquals("Bạn không đủ Gold", awaitMessage());
            press(FIRE);
            press(LEFT_SOFT); // "Đóng"
            waitFor("the Gold counted on the farm", new Condition() {
                public boolean holds() {
                    // 5000 Gold at the start, minus 4000 for the paid turn, plus the wins. For
                    // example, 200 won gives 1200.
                    return GameCanvas.currentScreen == FarmScreen.getInstance() && SkyGardenMidlet.playerData.rewards[0] == 5000 - 4000 + won;
                }
            });
            // a board with an animal (kind 2), which no tile draws a picture of, still draws
            Hint[] board = new Hint[16];
            for (int i = 0; i < 16; i++) {
                board[i] = new Hint();
                // Tile 1 is the animal. All other tiles are kind -1.
                board[i].kind = (byte) (i == 1 ? 2 : -1);
            }
            SpinBoard.setup(board, "");
            // Drawing into a 240x320 off-screen image passes if no exception is thrown.
            SpinBoard.render(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics());
        }
    }

    @Test
    public void spinsFreeThenPaid() throws Exception {
        Phone.run(FreeThenPaid.class);
    }
}
