package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataInputStream;

import org.junit.Test;

import main.CardSteps;
import main.GameCanvas;
import main.Phone;
import main.Player2;
import main.SkyGardenMidlet;

// A Tiến Lên round with two other seats: a play the rules refuse, a play, a pass, then an instant win
// ("tới trắng", four 2s) by another seat, and the money it costs; then the next game, whose starter lets his
// turn run out (his lowest card is played for him), and leaving it ("Rời sàn"): the stake goes to the seat
// with the fewest cards left, as both are told.
public class TienLenRoundTest {
    public static class Round extends CardSteps {
        static Player2 seat(String name) throws Exception {
            Player2 s = new Player2(name);
            // The byte differs from the 4 the Phỏm tests send.
            s.send(-67, (byte) 3);
            s.read(-67);
            s.send(3, (short) 1, (short) 1, "");
            s.read(3);
            return s;
        }

        public void run() {
            try {
                Player2 host = seat("an");
                Player2 other = seat("binh");
                // binh is ready before the player enters, so the start needs only the player's
                // ready.
                other.send(6, (short) 1, (short) 1, true);
                enterFarm("cuong");
                enterRoom("Tiến Lên");
                press(FIRE); // "Chọn": Bàn 1
                waitFor("the table", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen instanceof CardGame && GameCanvas.activeScreen == null;
                    }
                });
                press(FIRE); // "Sẵn sàng"
                // Two ready messages reach the host: binh's, sent earlier, and the player's.
                host.read(6);
                host.read(6);
                // Three hands of 13. The first holds the four 2s (48-51). The player's is the
                // third, 0, 10 and 21 to 31, so 0 (3♠) and 10 (5♦) lie side by side.
                System.setProperty("stub.deck", "48,49,50,51,12,13,14,15,16,17,18,19,20,"
                        + "1,2,3,4,5,6,7,8,9,11,32,33,34,0,10,21,22,23,24,25,26,27,28,29,30,31");
                host.send(7, (short) 1, (short) 1);
                final CardGame table = CardGame.getInstance();
                waitFor("my turn", new Condition() {
                    public boolean holds() {
                        return table.playing && table.turnPlayerId == SkyGardenMidlet.playerData.id;
                    }
                });
                press(UP); // raise the 3♠
                press(RIGHT);
                press(UP); // and the 5♦
                press(FIRE); // "Đánh"
                // 3♠ and 5♦ (ranks 0 and 2) are neither a pair nor a straight.
                assertEquals("Bài không hợp lệ", awaitMessage());
                press(FIRE);
                press(DOWN); // lower the 5♦
                press(FIRE); // "Đánh": the 3♠
                host.read(25);
                host.send(12, (short) 1, (short) 1); // the host passes
                other.read(12);
                other.send(25, (short) 1, (short) 1, (byte) 1, (byte) 4); // the 4♠
                waitFor("my turn again", new Condition() {
                    public boolean holds() {
                        return table.turnPlayerId == SkyGardenMidlet.playerData.id && table.rightCommand != null;
                    }
                });
                // After another seat plays, the right key offers to pass.
                assertEquals("Bỏ lượt", table.rightCommand.text);
                press(RIGHT_SOFT);
                host.read(12);
                final int gold = SkyGardenMidlet.playerData.rewards[0];
                host.send(31, (short) 1, (short) 1);
                waitFor("the end of the game", new Condition() {
                    public boolean holds() {
                        // Both must hold: the game is over and the instant win has cost 100 gold.
                        return !table.playing && SkyGardenMidlet.playerData.rewards[0] == gold - 100;
                    }
                });
                assertEquals("Sẵn sàng", table.centerCommand.text);

                other.send(6, (short) 1, (short) 1, true);
                press(FIRE); // "Sẵn sàng"
                host.read(6);
                host.read(6);
                System.setProperty("stub.turn", "1"); // the next turn runs out after 1 s
                host.send(7, (short) 1, (short) 1);
                DataInputStream dealt = host.read(7);
                // The byte after the first three is taken as the host's lowest card, the one
                // played for him when his turn runs out.
                dealt.skipBytes(3);
                byte lowest = dealt.readByte();
                DataInputStream played = host.read(25); // the host's (the last winner's) turn ran out
                played.skipBytes(2);
                assertEquals(host.id, played.readInt());
                // The message holds one card, then that card, then the next seat's id.
                assertEquals(1, played.readByte());
                assertEquals(lowest, played.readByte());
                assertEquals(other.id, played.readInt());
                waitFor("the next player's turn", new Condition() {
                    public boolean holds() {
                        return table.playing && table.turnPlayerId == other.id;
                    }
                });
                press(LEFT_SOFT); // "Menu"
                choose("Rời sàn");
                awaitMessage(); // "Nếu thoát game bạn sẽ bị xử thua..."
                press(FIRE); // "Có"
                DataInputStream paid = host.read(22);
                paid.skipBytes(2);
                assertEquals(host.id, paid.readInt()); // the seat with the fewest cards left
                // Two payments follow, each after two skipped bytes: +100 to the host, then -100
                // to the player who leaves.
                assertEquals(100, paid.readInt());
                paid = host.read(22);
                paid.skipBytes(2);
                assertEquals(SkyGardenMidlet.playerData.id, paid.readInt());
                assertEquals(-100, paid.readInt());
                waitFor("the stake paid", new Condition() {
                    public boolean holds() {
                        // 200 in all: 100 for the instant win and 100 for leaving.
                        return SkyGardenMidlet.playerData.rewards[0] == gold - 200;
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
