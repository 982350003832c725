package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import unnamed.LoveGardenScreen;

// "Tình Yêu" unmarried: propose by name (a name that does not exist, then another player who
// answers "Không", then "Có"); the proposer sees each answer.
public class MarriageTest {
    public static class Propose extends Steps {
        static void propose(String name) {
            press(LEFT_SOFT); // "Chọn" on "Tình Yêu": the name to marry
            GameCanvas.textDialog.textPanel.onTextEntered(name);
            press(FIRE); // "OK"
        }

        public void run() {
            try {
                newPlayer("anh");
                Player2 lan = new Player2("lan");
                press(UP); // "Tình Yêu"
                propose("khongai");
                assertEquals("Tài khoản không tồn tại", awaitMessage());
                press(FIRE);

                propose("lan");
                // The proposal as it reaches lan under type -111: a first byte 0, an int, then the
                // proposer's name.
                DataInputStream p = lan.read(-111);
                assertEquals(0, p.readByte());
                p.readInt();
                assertEquals("anh", p.readUTF());
                // The answer goes back under the same type: byte 1, the proposer's name, then
                // false for "Không" or true for "Có".
                lan.send(-111, (byte) 1, "anh", false); // "Không"
                assertEquals("Rất tiếc, lan đã từ chối lời cầu hôn của bạn.", awaitMessage());
                press(FIRE);

                propose("lan");
                // The second proposal reaches lan as well. It must be read here so that the answer
                // below follows it.
                lan.read(-111);
                lan.send(-111, (byte) 1, "anh", true); // "Có"
                assertTrue(awaitMessage().startsWith("Chúc mừng bạn, lan đã chấp nhận lời cầu hôn của bạn."));
                // Only the answer "Có" sets the proposer's married flag.
                assertTrue(LoveGardenScreen.married);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void proposesAndSeesTheAnswers() throws Exception {
        Phone.run(Propose.class);
    }
}
