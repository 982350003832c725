/*
 * Plays one love-garden session as a JUnit test through Phone.run. Extra clients pair up through
 * message -111, and the local player accepts hoa's request, so two couples exist before the
 * rankings are opened. The script then switches between the two ranking lists and visits the
 * couple that does not include the local player. It ends by checking the friend list and its name
 * search. Every step is a key press followed by a wait on the current screen, its title or its
 * items.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import unnamed.FriendScreen;
import unnamed.LoveGardenScreen;
import unnamed.MessageListScreen;
import unnamed.Player;

// In the love garden: the couples ranking ("Chung thủy", "Yêu thích"), visiting another couple's
// garden from it, and the love garden's friend list and its search.
public class CouplesTest {
    public static class Couples extends Steps {
        static String title() {
            return (String) field(MessageListScreen.getInstance(), "title");
        }

        /**
         * Waits until the current screen is of the given class and no message is showing.
         */
        static void await(String what, final Class screen) {
            waitFor(what, new Condition() {
                public boolean holds() {
                    return screen.isInstance(GameCanvas.currentScreen) && message() == null;
                }
            });
        }

        public void run() {
            try {
                newPlayer("cuong");
                Player2 hoa = new Player2("hoa");
                Player2 tuan = new Player2("tuan");
                Player2 thu = new Player2("thu");
                // The exchange of -111 with bytes 0 then 1 forms the couple tuan and thu that is
                // visited later.
                tuan.send(-111, (byte) 0, "thu", true);
                thu.read(-111);
                thu.send(-111, (byte) 1, "tuan", true);
                tuan.read(-111); // married
                // hoa sends the same byte-0 message naming cuong; pressing "Có" on its prompt
                // makes hoa and the local player the second couple.
                hoa.send(-111, (byte) 0, "cuong", true);
                awaitMessage();
                press(FIRE); // "Có"
                press(UP);
                press(LEFT_SOFT); // "Tình Yêu"
                await("the love garden", LoveGardenScreen.class);

                press(FIRE); // "Menu"
                press(DOWN);
                press(FIRE); // "Chung thủy"
                await("the ranking", MessageListScreen.class);
                assertEquals("Chung thủy", title());
                // One row per couple formed above.
                assertEquals(2, MessageListScreen.getInstance().items.size());
                press(RIGHT_SOFT); // "Đóng"
                press(FIRE);
                press(DOWN);
                press(DOWN);
                press(FIRE); // "Yêu thích"
                // Reading the title may throw before the screen is ready, which counts as not yet.
                waitFor("the other ranking", new Condition() {
                    public boolean holds() {
                        try {
                            return "Yêu thích".equals(title());
                        } catch (Exception e) {
                            return false;
                        }
                    }
                });
                Vector pairs = MessageListScreen.getInstance().items;
                // If the top pair contains the local player, moves down so the visit goes to the
                // other couple.
                if (((Player[]) pairs.elementAt(0))[0].id == SkyGardenMidlet.playerData.id || ((Player[]) pairs.elementAt(0))[1].id == SkyGardenMidlet.playerData.id) {
                    press(DOWN);
                }
                press(LEFT_SOFT); // "Menu"
                press(FIRE); // "Thăm nhà"
                final LoveGardenScreen g = LoveGardenScreen.getInstance();
                waitFor("the other couple's garden", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == g && g.visiting && g.player2 != null;
                    }
                });
                assertEquals("tuan thu", g.player1.title + " " + g.player2.title);
                assertEquals(1, g.favour);

                press(FIRE); // "Bạn bè"
                await("the friends", FriendScreen.class);
                Player[] own = (Player[]) FriendScreen.getInstance().items.elementAt(0);
                // The own couple comes first, hoa then the local player, the order of the accepted
                // request.
                assertEquals(hoa.id + " " + SkyGardenMidlet.playerData.id, own[0].id + " " + own[1].id);
                press(RIGHT);
                press(RIGHT); // "Khác"
                press(UP); // the name
                FriendScreen.getInstance().searchField.onTextEntered("khongai");
                press(RIGHT_SOFT); // "Tìm kiếm"
                assertEquals("Nick chưa kết hôn hoặc không tồn tại", awaitMessage());
                press(FIRE);
                press(UP);
                FriendScreen.getInstance().searchField.onTextEntered("thu");
                press(RIGHT_SOFT); // "Tìm kiếm"
                // Searching for thu yields one couple, listed with tuan first.
                waitFor("the couple found", new Condition() {
                    public boolean holds() {
                        return FriendScreen.getInstance().items.size() == 1;
                    }
                });
                assertEquals(tuan.id, ((Player[]) FriendScreen.getInstance().items.elementAt(0))[0].id);
            } catch (Exception e) {
                // Wrapped since run declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void ranksVisitsAndFindsCouples() throws Exception {
        Phone.run(Couples.class);
    }
}
