package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.Test;

import main.CardSteps;
import main.GameCanvas;
import main.Phone;
import main.Player2;
import main.SkyGardenMidlet;

// A whole Phỏm round against the host (another seat, who starts with 10 cards) on a rigged deck:
// the deal, eat ("Ăn") the host's 4♠ into 2♠3♠4♠, sort ("Sắp Xếp"), discard ("Đánh"), draw ("Bốc")
// four times, lay down the chosen meld ("Hạ Phỏm" → "Chọn Phỏm"), send the 9♥ onto the host's 9s
// ("Gởi bài"), the results and "Tiếp tục". Two of the host's turns run out: the stand-in draws and discards
// a card outside his melds for him, then lays his melds down.
public class PhomRoundTest {
    public static class Round extends CardSteps {
        static Player2 host;
        static PhomGameScreen table;

        // The host's turn (85 naming it) comes; it draws (or not) and discards the card.
        static void hostTurn(int draw, int discard) throws Exception {
            // Turn messages for other seats are read and dropped until one names the host.
            while (host.read(85).readInt() != host.id) {
            }
            // A non-zero draw is sent as a bare message code before the discard.
            if (draw != 0) {
                host.send(draw);
            }
            host.send(77, (byte) discard);
        }

        static void awaitKey(final String label) {
            waitFor(label, new Condition() {
                public boolean holds() {
                    return GameCanvas.activeScreen == null && table.centerCommand != null && table.centerCommand.text.equals(label);
                }
            });
        }

        static int card(int slot) {
            return table.cards[table.mySeat][slot].index;
        }

        // Moves the cursor onto the card and raises it (key 2).
        static void raise(int card) {
            // At most 12 moves to the right; a cursor of -1 counts as not on the card.
            for (int k = 0; k < 12 && (table.cursor < 0 || card(table.cursor) != card); k++) {
                press(RIGHT);
            }
            press(UP);
        }

        static void discard(final int c) {
            raise(c);
            press(FIRE); // "Đánh"
            waitFor("the card played", new Condition() {
                public boolean holds() {
                    // A discard lands in one of four slots from cardsPerRow on, the second row of
                    // my cards; any of the four passes.
                    return card(table.cardsPerRow + 3) == c || card(table.cardsPerRow) == c
                            || card(table.cardsPerRow + 1) == c || card(table.cardsPerRow + 2) == c;
                }
            });
        }

        static void drawAndDiscard(int c) {
            awaitKey("Bốc");
            press(FIRE);
            awaitKey("Đánh");
            discard(c);
        }

        public void run() {
            try {
                host = new Player2("lan");
                host.send(-67, (byte) 4);
                host.read(-67);
                host.send(3, (short) 1, (short) 1, "");
                host.read(3);
                enterFarm("minh");
                enterRoom("Phỏm");
                press(FIRE); // "Chọn": Bàn 1
                table = PhomGameScreen.getInstance();
                waitFor("the table", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == table && GameCanvas.activeScreen == null;
                    }
                });
                press(FIRE); // "Sẵn sàng"
                host.read(6);
                // The deck is set just before the start message. The first ten go to the host, who
                // starts with 10; the next nine are mine, as the K♠ (12) check below shows.
                System.setProperty("stub.deck", "3,8,10,11,21,34,25,37,44,33, 1,2,12,16,19,30,40,47,50, 13,26,31,39,46,43,23");
                // The gold is read before the round; the end waits for it to drop by exactly 100.
                final int gold = SkyGardenMidlet.playerData.rewards[0];
                host.send(7, (short) 1, (short) 1);
                // the deal, then the server's order (82, asked for on the deal) sorts it by rank: the K♠ last
                waitFor("the deal", new Condition() {
                    public boolean holds() {
                        // Slot 8, the last of my nine cards, holds the K♠ (12 % 13 = 12, the top
                        // rank) once the hand is sorted.
                        return table.playing && card(8) == 12 && GameCanvas.activeScreen == null;
                    }
                });
                hostTurn(0, 3); // the 4♠
                awaitKey("Ăn");
                press(FIRE);
                waitFor("the 4♠ eaten", new Condition() {
                    public boolean holds() {
                        // The eaten 4♠ (3) joins as a tenth card in slot 9.
                        return card(9) == 3;
                    }
                });
                waitFor("the hand settled", new Condition() {
                    public boolean holds() {
                        // The card under the cursor must have reached its target height before the
                        // key below moves it.
                        return table.cards[table.mySeat][table.cursor].y == table.cards[table.mySeat][table.cursor].targetY;
                    }
                });
                press(DOWN); // take a card: "Đặt" and "Sắp Xếp"
                assertEquals("Sắp Xếp", table.rightCommand.text);
                press(RIGHT_SOFT);
                waitFor("the meld first", new Condition() {
                    public boolean holds() {
                        // After sorting, the meld 2♠3♠4♠ (1, 2, 3) leads the hand, highlighted.
                        return card(0) == 1 && card(1) == 2 && card(2) == 3 && table.cards[table.mySeat][0].highlighted;
                    }
                });
                discard(12); // the host eats the K♠ into J♠Q♠K♠
                // This is hostTurn(79, 25) written out.
                while (host.read(85).readInt() != host.id) {
                }
                host.send(79);
                host.send(77, (byte) 25);
                awaitKey("Bốc");
                System.setProperty("stub.turn", "1"); // the host's next turn runs out after 1 s
                drawAndDiscard(19);
                while (host.read(85).readInt() != host.id) {
                }
                DataInputStream discarded = host.read(77);
                assertEquals(26, discarded.readByte()); // the card he drew, outside his melds
                assertEquals(host.id, discarded.readInt());
                drawAndDiscard(30);
                hostTurn(78, 44);
                drawAndDiscard(40);
                hostTurn(78, 33);
                awaitKey("Bốc");
                System.setProperty("stub.turn", "1"); // the host's turn runs out: he lays down 9♠9♣9♦ and J♠Q♠K♠
                drawAndDiscard(50);
                awaitKey("Hạ Phỏm");
                press(FIRE);
                choose("Chọn Phỏm");
                // 1, 2 and 3 are raised: the 2♠3♠4♠ meld is the one chosen.
                raise(1);
                raise(2);
                raise(3);
                press(FIRE); // "Chọn"
                awaitKey("Gởi bài");
                press(FIRE);
                waitFor("the 9♥ on the host's 9s", new Condition() {
                    public boolean holds() {
                        Card[] row = table.cards[table.indexOfPlayer(host.id)];
                        // Laid and sent cards sit from the third row on; 47 % 13 = 8 is the rank
                        // of the 9♥.
                        for (int i = 2 * table.cardsPerRow; i < row.length; i++) {
                            if (row[i].index == 47) {
                                return true;
                            }
                        }
                        return false;
                    }
                });
                awaitMessage(); // the results
                press(FIRE);
                awaitKey("Tiếp tục");
                press(FIRE);
                awaitKey("Sẵn sàng");
                waitFor("the stake paid", new Condition() {
                    public boolean holds() {
                        // The drop is awaited, not asserted, so a gold update that comes after the
                        // ready key still passes.
                        return SkyGardenMidlet.playerData.rewards[0] == gold - 100;
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void playsARound() throws Exception {
        Phone.run(Round.class);
    }
}
