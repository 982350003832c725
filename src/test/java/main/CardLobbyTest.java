/*
 * Plays one Phỏm lobby session as a JUnit test run through Phone.run. A second client, lan, first
 * prepares a table with a password and a stake. The local player then reaches the tables with
 * CardSteps and works through a wrong and then the right password, a refused ready, leaving, quick
 * find and the top-player list. Each step is a key press followed by a wait for the expected
 * screen or message. lan reads an expected message number after the local actions that concern its
 * table.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.ChatBox;
import unnamed.TableListScreen;
import unnamed.GameTable;
import unnamed.MessageHandler;
import unnamed.PhomGameScreen;

// The Phỏm lobby: rooms, tables, a locked table with a wrong and then the right password, ready without the
// stake's gold, leave, quick find.
public class CardLobbyTest {
    public static class Lobby extends CardSteps {
        public void run() {
            try {
                Player2 other = new Player2("lan");
                other.send(-67, (byte) 4);
                other.read(-67);
                other.send(3, (short) 1, (short) 2, "");
                other.read(3);
                // Message 10 carries "abc", the password that later lets the local player in;
                // "sai" is refused.
                other.send(10, (short) 1, (short) 2, "abc");
                other.read(-50); // "Đã đặt mật khẩu"
                other.send(5, (short) 1, (short) 2, 9000); // the stake: more than my 5000 gold
                other.read(5);

                enterFarm("minh");
                enterRoom("Phỏm");
                // the tables' ground, as ListScreen tiles it: only the tile at a row's right end is cut
                final int right = GameCanvas.screenWidth;
                // Draws with a Graphics that only checks drawRegion: each tile is 19 pixels wide
                // unless it ends exactly at the right edge.
                ChatBox.drawTiledBox(new javax.microedition.lcdui.Graphics() {
                    public void drawRegion(javax.microedition.lcdui.Image img, int sx, int sy, int w, int h, int t, int x, int y, int a) {
                        assertTrue(w == 19 || x + w == right);
                    }
                }, 0, 24, right, GameCanvas.screenHeight - GameCanvas.bottomBarHeight, 16, true);
                // One DOWN from the top row reaches Bàn 2, which asks for the password.
                pick(1); // "Bàn 2", locked
                enter("sai");
                assertEquals("Sai mật khẩu", awaitMessage());
                // Dismisses the error; the selection is still on Bàn 2.
                press(FIRE);
                press(FIRE); // "Chọn": Bàn 2 again
                enter("abc");
                waitFor("the table", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == PhomGameScreen.getInstance() && GameCanvas.activeScreen == null;
                    }
                });
                // The table holds lan and the local player, and lan is its host.
                assertEquals(2, PhomGameScreen.getInstance().countPlayers());
                assertEquals(other.id, PhomGameScreen.getInstance().hostId);
                press(FIRE); // "Sẵn sàng"
                assertEquals("Bạn không đủ Gold", awaitMessage());
                press(FIRE);

                press(LEFT_SOFT); // "Menu"
                choose("Rời sàn");
                // lan then reads message 4, which follows the local player leaving.
                other.read(4);
                waitFor("the tables again", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == TableListScreen.getInstance() && GameCanvas.activeScreen == null;
                    }
                });
                other.send(10, (short) 1, (short) 2, ""); // the table opens again
                other.read(-50); // "Đã bỏ mật khẩu"
                press(LEFT_SOFT); // "Menu"
                choose("Tìm bàn chơi");
                other.read(11);
                waitFor("the table found", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == PhomGameScreen.getInstance() && GameCanvas.activeScreen == null;
                    }
                });
                // Quick find joins the table lan reopened, whose GameTable.roomId is 2.
                assertEquals(2, GameTable.roomId);
                press(LEFT_SOFT); // "Menu"
                choose("Danh sách cao thủ");
                waitFor("the top players", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == unnamed.MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                    }
                });
                assertEquals(2, unnamed.MessageListScreen.getInstance().size());
            } catch (Exception e) {
                // run declares no checked exceptions, so any from lan's calls are rethrown
                // wrapped.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void findsAndJoinsTables() throws Exception {
        Phone.run(Lobby.class);
    }
}
