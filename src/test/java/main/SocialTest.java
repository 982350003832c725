/*
 * Drives the social features through the phone's keys and checks both the game's screens and what
 * a second protocol client receives. Each public step class runs inside the game through
 * Phone.run. The test methods are sorted by name, so a_friends, b_messages, c_tasks, d_ranking and
 * e_diaryGuideForum run in that order, and each relies on what the earlier ones left: the
 * friendship, the finished task and the gold it paid. farm() enters the farm and creates binh only
 * on its first call, so each later step starts where the previous one ended. Private fields are
 * read through Steps.field.
 */
package main;

import static main.Steps.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.FarmScreen;
import unnamed.InputField;
import unnamed.MessageListScreen;
import unnamed.Player;
import unnamed.PlayerInfoScreen;
import unnamed.Inbox;
import unnamed.RewardPopup;
import unnamed.Screen;
import unnamed.FriendSearchScreen;

// Friends, private messages, rankings, tasks and the farm menu's other social entries, as "an"
// in the Eden farm; "binh" is a second player speaking the protocol.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialTest {
    /**
     * Created once by farm() and reused by every later step, so binh's account, connection and key
     * positions carry over from one test to the next.
     */
    static Player2 binh;

    static FarmScreen farm() throws Exception {
        // Only the first step enters the farm; the later ones rely on the step before them having
        // ended there.
        if (binh == null) {
            enterFarm();
            binh = new Player2("binh");
        }
        return FarmScreen.getInstance();
    }

    static void enterFarm() {
        Steps.enterFarm("an");
    }

    static void list(final String title) {
        Steps.waitFor(title, new Steps.Condition() {
            public boolean holds() {
                try {
                    // Ready only when the message list is the current screen, activeScreen is
                    // empty and the list's private title matches, so a list left open with another
                    // title does not count.
                    return GameCanvas.currentScreen == MessageListScreen.getInstance() && GameCanvas.activeScreen == null
                            && title.equals(field(MessageListScreen.getInstance(), "title"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    // Friend list, "Tìm kiếm" in its menu, one field of the form filled, "Tìm kiếm".
    static void search(int field, String text) throws Exception {
        Steps.press(Steps.FIRE); // "Menu"
        Steps.choose("Bạn bè");
        list("Bạn bè");
        Steps.press(Steps.LEFT_SOFT); // "Menu"
        Steps.choose("Tìm kiếm");
        FriendSearchScreen form = FriendSearchScreen.getInstance();
        // Presses DOWN until the form's selectedIndex reaches the wanted row; as used below, 0 is
        // the name, 1 the level, 2 the gold and 3 the gender.
        while ((Integer) field(form, "selectedIndex") != field) {
            Steps.press(Steps.DOWN);
        }
        // Rows below 3 are text inputs filled directly. On the gender row only "Nữ" is chosen; any
        // other text leaves the row's current choice as it is, which is how the "Nam" search below
        // runs.
        if (field < 3) {
            ((InputField[]) field(form, "fields"))[field].onTextEntered(text);
        } else if (text.equals("Nữ")) {
            Steps.press(Steps.FIRE); // "Chọn"
            Steps.choose("Nữ");
        }
        Steps.press(Steps.LEFT_SOFT); // "Tìm kiếm"
    }

    public static class Friends extends Steps {
        public void run() {
            try {
                farm();
                // binh asks to be friends: the request arrives in the inbox, "Không"; then again, "Có"
                for (int answer = 0; answer < 2; answer++) {
                    binh.send(-32, SkyGardenMidlet.playerData.id);
                    waitFor("the request", new Condition() {
                        public boolean holds() {
                            return Screen.notificationCount == 1;
                        }
                    });
                    press(35); // "#": the inbox
                    assertEquals("Kết bạn", Inbox.getInstance().getTab(0).title);
                    press(answer == 0 ? FIRE : LEFT_SOFT); // "Không" / "Có"
                    DataInputStream reply = binh.read(-30);
                    assertEquals(SkyGardenMidlet.playerData.id, reply.readInt());
                    // The unsigned short is the length of a string; skipping that many bytes plus
                    // 18 more reaches the boolean answer, which must be true only in the second
                    // round.
                    reply.skipBytes(reply.readUnsignedShort() + 18);
                    assertEquals(answer == 1, reply.readBoolean());
                    assertTrue(GameCanvas.currentScreen instanceof FarmScreen);
                }
                // the friend list holds binh: his info, then delete him (his own list is empty then)
                press(FIRE); // "Menu"
                choose("Bạn bè");
                list("Bạn bè");
                assertEquals("binh", MessageListScreen.getInstance().getSelectedItem().title);
                press(LEFT_SOFT);
                choose("Xem thông tin");
                assertEquals("binh", ((Player) field(PlayerInfoScreen.getInstance(), "player")).title);
                press(RIGHT_SOFT); // "Đóng": back in the farm
                press(FIRE);
                choose("Bạn bè");
                list("Bạn bè");
                press(LEFT_SOFT);
                choose("Xóa");
                // Deleting the only friend leaves the list with no entries.
                assertEquals(0, MessageListScreen.getInstance().size());
                binh.send(-6);
                assertEquals(0, binh.read(-6).readShort());
                press(RIGHT_SOFT);
                // search by name, level, gold and gender, and a name that no player has
                String[] by = {"bin", "1", "5000", "Nam"};
                // Each search opens the menu from the farm, so RIGHT_SOFT closes the result list
                // before the next search, and binh must come first for name, level, gold and
                // gender alike.
                for (int i = 0; i < by.length; i++) {
                    search(i, by[i]);
                    list("Tìm bạn bè");
                    assertEquals("binh", MessageListScreen.getInstance().getSelectedItem().title);
                    press(RIGHT_SOFT);
                }
                // A name that no player has brings a message instead of a result list.
                search(0, "khongco");
                assertEquals("Nick không tồn tại", awaitMessage());
                press(FIRE);
                // add binh from the Guard world's friend list: "Khác", his name, "Tìm kiếm", "Menu" → "Kết bạn"
                SocialTest.enterFarm();
                press(FIRE); // "Menu"
                choose("Thoát");
                press(FIRE); // "Có": the world chooser
                GuardTest.enterGuard();
                press(LEFT_SOFT);
                choose("Bạn bè");
                final unnamed.FriendScreen friends = unnamed.FriendScreen.getInstance();
                waitFor("the friend list", new Condition() {
                    public boolean holds() {
                        return GameCanvas.currentScreen == friends && GameCanvas.activeScreen == null;
                    }
                });
                press(LEFT); // "Khác"
                // setText fills the search field directly instead of typing the name key by key.
                friends.searchField.setText("binh");
                press(RIGHT_SOFT); // "Tìm kiếm"
                waitFor("the search result", new Condition() {
                    public boolean holds() {
                        return friends.getSelectedItem() != null;
                    }
                });
                press(LEFT_SOFT); // "Menu"
                choose("Kết bạn");
                assertEquals("Đã gửi lời mời kết bạn đến binh", awaitMessage());
                // The request reaches binh as a -32 packet with an's id, and binh's -30 reply
                // carrying true is the acceptance that the message then reports.
                DataInputStream request = binh.read(-32);
                assertEquals(SkyGardenMidlet.playerData.id, request.readInt());
                binh.send(-30, SkyGardenMidlet.playerData.id, true);
                waitFor("the answer", new Condition() {
                    public boolean holds() {
                        return "binh đã đồng ý kết bạn với bạn".equals(message());
                    }
                });
                press(FIRE);
                // Ends in the farm, where b_messages expects to start.
                SocialTest.enterFarm();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    static String lines(int id) {
        try {
            // String.valueOf turns the tab's private lines into one text, so callers use contains
            // to search every line at once.
            return String.valueOf(field(Inbox.getInstance().findList(id), "lines"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class Messages extends Steps {
        public void run() {
            try {
                farm();
                // "Chat" on a search result: the inbox at binh's tab; type, "*" sends
                search(0, "binh");
                list("Tìm bạn bè");
                press(LEFT_SOFT); // "Chat"
                // LEFT_SOFT on a search result opens the inbox with binh as the partner, so the
                // typed text goes to his tab.
                assertEquals(binh.id, Inbox.getInstance().partnerId);
                press('c');
                press('h');
                press('a');
                press('o');
                press(42);
                // The message reaches binh as the sender's id, the sender's name and then the
                // text.
                DataInputStream m = binh.read(-34);
                assertEquals(SkyGardenMidlet.playerData.id, m.readInt());
                assertEquals("an", m.readUTF());
                assertEquals("chao", m.readUTF());
                // his answer, in the open tab; then one while the inbox is closed: the unread badge
                binh.send(-34, SkyGardenMidlet.playerData.id, "chao an");
                waitFor("the answer", new Condition() {
                    public boolean holds() {
                        return lines(binh.id).contains("chao an");
                    }
                });
                // more lines than the tab shows: it stays at the newest
                final unnamed.MessageList tab = Inbox.getInstance().findList(binh.id);
                // Twelve more lines overflow the tab, which must then be scrolled to its last
                // line.
                for (int i = 0; i < 12; i++) {
                    binh.send(-34, SkyGardenMidlet.playerData.id, "dong " + i);
                }
                waitFor("the lines", new Condition() {
                    public boolean holds() {
                        return lines(binh.id).contains("dong 11");
                    }
                });
                // Waits a second after the last line shows up before scrollPos is read.
                pause(1000);
                // The number of lines shown is width divided by lineHeight. Scrolled to the newest
                // line, scrollPos equals the hidden lines times lineHeight, so 15 lines with 6
                // shown and a lineHeight of 12 give (15 - 6) * 12 = 108.
                int shown = tab.width / tab.lineHeight;
                assertEquals((((java.util.Vector) field(tab, "lines")).size() - shown) * tab.lineHeight, tab.scrollPos);
                press(RIGHT_SOFT); // "Đóng"
                assertTrue(GameCanvas.currentScreen instanceof FarmScreen);
                // Reset so that the wait below counts only the notification this one message
                // causes.
                Screen.notificationCount = 0;
                binh.send(-34, SkyGardenMidlet.playerData.id, "ban o dau");
                waitFor("the badge", new Condition() {
                    public boolean holds() {
                        return Screen.notificationCount == 1 && lines(binh.id).contains("ban o dau");
                    }
                });
                press(35); // "#"
                // Opening the inbox clears the unread count.
                assertEquals(0, Screen.notificationCount);
                // the system's "Admin" tab holds the line of the new friendship
                assertTrue(lines(-9999), lines(-9999).contains("đã trở thành bạn bè"));
                press(RIGHT_SOFT);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void b_messages() throws Exception {
        Phone.run(Messages.class);
    }

    static void popup(final String title) {
        Steps.waitFor(title, new Steps.Condition() {
            public boolean holds() {
                try {
                    // Ready when the reward popup is current, activeScreen is empty and the
                    // ChatBox's private text equals the title; that text tells the two task popups
                    // apart.
                    return GameCanvas.currentScreen == RewardPopup.getInstance() && GameCanvas.activeScreen == null
                            && title.equals(field(unnamed.ChatBox.getInstance(), "text"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    // Waits for the Gold (0) or Dina (1) shown to count to the value.
    static void money(final int i, final int value) {
        Steps.waitFor("money " + value, new Steps.Condition() {
            public boolean holds() {
                // Polls the client's rewards array, so the wait ends only after the client has
                // applied the server's update.
                return SkyGardenMidlet.playerData.rewards[i] == value;
            }
        });
    }

    public static class Tasks extends Steps {
        public void run() {
            try {
                farm();
                // the daily tasks, finished with dina: not enough yet (the player spent the dina a new account has)
                GuardTest.set(GuardTest.account("an"), "dina", 0);
                SkyGardenMidlet.playerData.rewards[1] = 0;
                press(FIRE);
                choose("Nhiệm vụ mỗi ngày");
                popup("Nhiệm vụ mỗi ngày");
                press(LEFT_SOFT); // "Hoàn thành"
                assertEquals("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với 5 dina", awaitMessage());
                press(FIRE); // "Có"
                assertEquals("Bạn không đủ Dina", awaitMessage());
                press(FIRE);
                press(RIGHT_SOFT);
                // the task, done since a_friends and b_messages: it pays 10 dina
                press(FIRE);
                choose("Nhiệm vụ");
                popup("Nhiệm vụ");
                java.util.Vector rows = (java.util.Vector) field(RewardPopup.getInstance(), "rewards");
                assertEquals("Kết bạn", ((unnamed.RewardRow) rows.elementAt(0)).title);
                // The task's 10 dina raise the count from 0 to 10.
                money(1, 10);
                press(RIGHT_SOFT);
                // now with enough: 5 dina go, the reward's gold comes, and a notice runs along the top
                press(FIRE);
                choose("Nhiệm vụ mỗi ngày");
                popup("Nhiệm vụ mỗi ngày");
                // This time the confirmation takes the 5 dina, 10 go down to 5, and the "Nhiệm vụ"
                // popup follows with the reward.
                press(LEFT_SOFT);
                awaitMessage();
                press(FIRE);
                popup("Nhiệm vụ");
                money(1, 5);
                int gold = SkyGardenMidlet.playerData.rewards[0];
                press(LEFT_SOFT); // "OK"
                // OK on the reward adds 500 gold, and the marquee's private text names the player.
                money(0, gold + 500);
                assertEquals("Chúc mừng an đã hoàn thành nhiệm vụ mỗi ngày", field(GameCanvas.instance, "marqueeText"));
                press(RIGHT_SOFT);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void c_tasks() throws Exception {
        Phone.run(Tasks.class);
    }

    // "Thao tác" → "Cá nhân" → the entry.
    static void personal(String entry) {
        Steps.press(Steps.LEFT_SOFT);
        Steps.choose("Cá nhân");
        Steps.choose(entry);
    }

    public static class Ranking extends Steps {
        public void run() {
            try {
                farm();
                press(FIRE);
                choose("Bảng Xếp Hạng");
                list("Bảng Xếp Hạng");
                // listType 0 is the level ranking that this menu entry opens; "Địa chủ" switches
                // it to 1 and "Cấp độ" switches it back to 0.
                assertEquals(0, FarmScreen.getInstance().listType);
                assertEquals(2, MessageListScreen.getInstance().size());
                // FIRE on an entry opens a PlayerInfoScreen for that player.
                press(FIRE); // "Thông tin"
                assertTrue(GameCanvas.currentScreen instanceof PlayerInfoScreen);
                press(RIGHT_SOFT);
                // "Xếp hạng": "Địa chủ" ranks by Gold (an has 500 more since c_tasks), "Cấp độ" by level
                personal("Xếp hạng");
                choose("Địa chủ");
                list("Bảng Xếp Hạng");
                assertEquals(1, FarmScreen.getInstance().listType);
                // With the 500 gold from c_tasks, an is first in the gold ranking.
                assertEquals("an", MessageListScreen.getInstance().getSelectedItem().title);
                press(RIGHT_SOFT);
                personal("Xếp hạng");
                choose("Cấp độ");
                list("Bảng Xếp Hạng");
                assertEquals(0, FarmScreen.getInstance().listType);
                press(RIGHT_SOFT);
                personal("Xếp hạng");
                choose("Vị trí của tôi");
                assertEquals("Bạn đứng thứ 1 về cấp độ", awaitMessage());
                press(FIRE);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void d_ranking() throws Exception {
        Phone.run(Ranking.class);
    }

    public static class DiaryGuideForum extends Steps {
        public void run() {
            try {
                farm();
                personal("Nhật ký");
                list("Nhật ký");
                // The newest diary line is the friendship made in a_friends.
                assertEquals("Bạn đã kết bạn với binh", MessageListScreen.getInstance().getSelectedItem().title);
                press(RIGHT_SOFT);
                press(FIRE);
                choose("Hướng dẫn");
                assertTrue(awaitMessage().startsWith("Trong khu vườn này, bạn sẽ phải trồng hoa"));
                press(FIRE);
                // The first FIRE closes the guide message and the second opens the menu again.
                press(FIRE);
                choose("Diễn đàn");
                assertEquals("Bạn có muốn chuyển đến diễn đàn không?", awaitMessage());
                press(FIRE); // "Có"
                waitFor("the forum link", new Condition() {
                    public boolean holds() {
                        String link = unnamed.GameDataStore.getInstance().forumUrl;
                        return link != null && link.startsWith("http://");
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void e_diaryGuideForum() throws Exception {
        Phone.run(DiaryGuideForum.class);
    }

    /**
     * Declared last, but the name-ascending order runs it first, before every other step in this
     * class.
     */
    @Test
    public void a_friends() throws Exception {
        Phone.run(Friends.class);
    }
}
