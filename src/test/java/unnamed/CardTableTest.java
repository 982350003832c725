/*
 * Drives the game as a table host through the phone's keys, while a second player, a plain
 * protocol client, sends requests and reads the server's replies. Host.run holds the whole
 * scenario, and Phone.run starts it. The static table is set once the host sits, and every wait
 * helper reads it, so they work only after that point. Each key press is preceded by a wait until
 * the table is current, has no dialog over it and has its menu closed, so that a key reaches the
 * table and not a leftover screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;

import org.junit.Test;

import main.CardSteps;
import main.GameCanvas;
import main.Phone;
import main.Player2;
import main.SkyGardenMidlet;

// The host of a Phỏm table: stake, password, player count, kick, start without enough gold, then with
// the other player ready; table chat; leave ("Rời sàn") while playing; achievements from the lobby
// menu; invite a friend from the table's friend list; a meld that empties the hand; a chat bubble beside no avatar.
public class CardTableTest {
    public static class Host extends CardSteps {
        /**
         * Null until run sits at Bàn 1, then replaced once the host leaves and takes Bàn 2.
         */
        static PhomGameScreen table;

        /**
         * All three conditions are needed: a dialog or a closing menu would take the next key
         * press instead of the table.
         */
        static void awaitTable() {
            waitFor("the table", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == table && GameCanvas.activeScreen == null && !GameCanvas.menu.isOpen;
                }
            });
        }

        /**
         * Scans the seats for lan's id and reports that seat's ready flag. It stays false while
         * lan is not seated, then waits for the table to be free for keys.
         */
        static void awaitReady(final Player2 lan) {
            waitFor("lan seated and ready", new Condition() {
                public boolean holds() {
                    for (int i = 0; i < table.players.length; i++)
                        if (table.players[i] != null && table.players[i].id == lan.id)
                            return table.players[i].isReady;
                    return false;
                }
            });
            awaitTable();
        }

        /**
         * Waits for the table before pressing, because the soft key opens the table's menu only
         * when the table has focus.
         */
        static void tableMenu(String label) {
            awaitTable();
            press(LEFT_SOFT); // "Menu"
            choose(label);
        }

        public void run() {
            try {
                enterFarm("minh");
                final Player2 lan = friend("lan");
                // Every send is followed by a read of the same message id, so the server has
                // answered before the game moves on.
                lan.send(-67, (byte) 4);
                lan.read(-67);
                enterRoom("Phỏm");
                press(FIRE); // "Chọn": Bàn 1, empty: I am the host
                table = PhomGameScreen.getInstance();
                awaitTable();
                assertEquals("Bắt đầu", table.centerCommand.text);

                tableMenu("Đặt cược");
                // The stake of 9000 is above the host's gold, which makes the first "Bắt đầu" fail
                // further down.
                enter("9000"); // more than my 5000 gold
                waitFor("the stake", new Condition() {
                    public boolean holds() {
                        return table.stake == 9000;
                    }
                });
                tableMenu("Đặt mật khẩu");
                enter("abc");
                assertEquals("Đã đặt mật khẩu", awaitMessage());
                press(FIRE);
                tableMenu("Đặt số người chơi");
                enter("2");
                assertEquals("Số người chơi: 2", awaitMessage());
                press(FIRE);

                // lan joins table 1,1 with the password "abc" set just above; a wrong password
                // would leave the seat count at 1.
                lan.send(3, (short) 1, (short) 1, "abc");
                lan.read(3);
                waitFor("lan seated", new Condition() {
                    public boolean holds() {
                        return table.countPlayers() == 2;
                    }
                });
                tableMenu("Kick");
                choose("lan");
                // The kick notice starts with two bytes that are skipped, and then carries the
                // kicked player's id.
                DataInputStream kick = lan.read(8);
                kick.skipBytes(2);
                assertEquals(lan.id, kick.readInt());
                waitFor("lan gone", new Condition() {
                    public boolean holds() {
                        return table.countPlayers() == 1;
                    }
                });

                lan.send(3, (short) 1, (short) 1, "abc");
                lan.read(3);
                lan.send(6, (short) 1, (short) 1, true);
                lan.read(6);
                awaitReady(lan);
                press(FIRE); // "Bắt đầu"
                assertEquals("Bạn không đủ tiền để chơi bàn này", awaitMessage());
                press(FIRE);
                tableMenu("Đặt cược");
                // A new stake clears lan's ready state, so lan reads the stake change (5) and
                // sends ready again before the host can start.
                enter("100");
                lan.read(5);
                lan.send(6, (short) 1, (short) 1, true); // ready again at the new stake
                lan.read(6);
                awaitReady(lan);
                press(FIRE); // "Bắt đầu"
                lan.read(7);
                waitFor("the deal", new Condition() {
                    public boolean holds() {
                        return table.playing && GameCanvas.activeScreen == null;
                    }
                });

                press('1'); // a key opens the table chat
                waitFor("the chat", new Condition() {
                    public boolean holds() {
                        return ChatPanel.getInstance().open;
                    }
                });
                press(RIGHT_SOFT); // "Xóa": the text goes, the chat stays
                assertEquals(true, ChatPanel.getInstance().open);
                assertEquals("", ChatPanel.getInstance().textBox.getText());
                ChatPanel.getInstance().textBox.onTextEntered("Chào lan");
                press(FIRE); // "Chat"
                // Chat message 9 has the same two leading bytes, followed by the sender's id and
                // the text.
                DataInputStream chat = lan.read(9);
                chat.skipBytes(2);
                assertEquals(SkyGardenMidlet.playerData.id, chat.readInt());
                assertEquals("Chào lan", chat.readUTF());

                tableMenu("Rời sàn");
                awaitMessage(); // "Nếu thoát game bạn sẽ bị xử thua..."
                press(FIRE); // "Có"
                lan.read(4);
                waitFor("the tables", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == TableListScreen.getInstance() && GameCanvas.activeScreen == null;
                    }
                });
                press(LEFT_SOFT); // "Menu"
                choose("Thành tích của tôi");
                // Leaving while the round is playing counts as a loss, so the record reads one
                // game lost.
                assertEquals("Thắng: 0 ván, thua: 1 ván", awaitMessage());
                press(FIRE);

                pick(1); // "Bàn 2", empty
                awaitTable();
                tableMenu("Bạn bè");
                waitFor("the friends", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == MessageListScreen.getInstance() && GameCanvas.activeScreen == null;
                    }
                });
                press(FIRE); // "Mời": lan
                assertEquals("Đã gửi lời mời đến lan", awaitMessage());
                // The invite carries no leading bytes: the inviter's id comes first, then the
                // name.
                DataInputStream invite = lan.read(29);
                assertEquals(SkyGardenMidlet.playerData.id, invite.readInt());
                assertEquals("minh", invite.readUTF());

                // a meld that takes the last cards of my hand leaves no card under the cursor
                byte[] meld = {4, 5, 6};
                // The first three slots of the host's row get the meld's card numbers, so
                // applyCards finds and removes every card and the hand ends empty.
                for (int i = 0; i < meld.length; i++) {
                    table.cards[table.mySeat][i].index = meld[i];
                }
                table.applyCards(SkyGardenMidlet.playerData.id, meld);
                assertEquals(-1, table.cursor);
                // a player with no avatar says something from the seat across
                Player nobody = new Player();
                nobody.avatar = null;
                nobody.setChatText("Chào");
                nobody.drawAvatarCard(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics(), 10, 10, 2);
            } catch (Exception e) {
                // Checked exceptions, such as I/O errors from lan's reads, are wrapped because
                // Runnable.run cannot throw them.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void hostsATable() throws Exception {
        Phone.run(Host.class);
    }
}
