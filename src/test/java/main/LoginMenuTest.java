/*
 * Runs the login screen's side features as Steps scenarios under Phone.run: the server list
 * refresh, register's empty-field check, forgot password, remember-me across a restart, music, the
 * update link, clearing saved data, the about text and logging out. Helpers register an account
 * with the password "matkhau", log in and wait for the world chooser, or wait for the game's
 * MIDlet to stop. Every scenario starts from loginScreen(), and the remember-me test runs two
 * scenarios in order, the second reading what the first saved.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.ConnectionProvider;
import unnamed.ServerEntry;
import unnamed.GameDataStore;
import unnamed.GardenMenuScreen;
import unnamed.LoginScreen;
import unnamed.MessageListScreen;
import unnamed.GameUtil;

// The login screen's other jobs: the server list, register's checks, forgot password, remember-me,
// the menu's items, and log out, against the stand-in server.
public class LoginMenuTest {
    // Registers the account (password "matkhau") and goes back to the login form.
    static void register(LoginScreen login, String account) {
        // Expects the login form; the fields are filled directly through onTextEntered, then
        // RIGHT_SOFT and FIRE submit the form to the first listed server.
        Steps.menu("Đăng ký");
        login.accountField.onTextEntered(account);
        login.passwordField.onTextEntered("matkhau");
        login.confirmField.onTextEntered("matkhau");
        Steps.press(Steps.RIGHT_SOFT);
        Steps.press(Steps.FIRE); // the server "Khu Vườn 1"
        assertEquals("Đăng ký thành công", Steps.awaitMessage());
        Steps.press(Steps.FIRE);
        // Going back with "Đăng nhập" keeps the registered account in its field, which
        // LogOutAndInAgain needs when it refills only the password.
        Steps.menu("Đăng nhập");
    }

    static void logIn() {
        Steps.press(Steps.RIGHT_SOFT); // "Đăng nhập"
        Steps.press(Steps.FIRE); // the server
        Steps.waitFor("the world chooser", new Steps.Condition() {
            public boolean holds() {
                // No pending message is required as well, so an error or wait box over the chooser
                // does not count as arriving.
                return GameCanvas.currentScreen instanceof GardenMenuScreen && Steps.message() == null;
            }
        });
    }

    static void awaitQuit() {
        Steps.waitFor("the game to quit", new Steps.Condition() {
            public boolean holds() {
                // Quitting replaces the current MIDlet, so the wait ends once it is no longer the
                // game's.
                return !(MIDletBridge.getCurrentMIDlet() instanceof SkyGardenMidlet);
            }
        });
    }

    public static class ServerList extends Steps {
        public void run() {
            loginScreen();
            final Vector servers = GameDataStore.getInstance().servers;
            final ServerEntry old = new ServerEntry();
            old.title = "Khu Vườn cũ";
            // The store's vector is emptied in place and given one old entry; assertSame shows the
            // list screen displays that same vector, so a refresh is seen as its elements
            // changing.
            servers.removeAllElements();
            servers.addElement(old);
            press(RIGHT_SOFT); // "Đăng nhập" shows the list "Khu Vườn"
            assertSame(servers, ((MessageListScreen) GameCanvas.currentScreen).items);
            press(LEFT_SOFT); // "Cập nhật"
            waitFor("the list service's servers", new Condition() {
                public boolean holds() {
                    return GameCanvas.activeScreen == null && servers.size() == 1 && servers.elementAt(0) != old;
                }
            });
            assertEquals("Khu Vườn 1", ((ServerEntry) servers.elementAt(0)).title);
            // With "stub.list" set to "gone", the next refresh cannot reach the list service.
            System.setProperty("stub.list", "gone");
            press(LEFT_SOFT); // "Cập nhật", the service gone: the wait ends in a message
            waitFor("the wait to end", new Condition() {
                public boolean holds() {
                    return !"Xin chờ".equals(message());
                }
            });
            assertEquals("Không thể kết nối, kiểm tra đường truyền", message());
            assertEquals("Khu Vườn 1", ((ServerEntry) servers.elementAt(0)).title); // the stored list, not an empty one
            press(FIRE);
            press(RIGHT_SOFT); // "Đóng"
            assertTrue(GameCanvas.currentScreen instanceof LoginScreen);
        }
    }

    public static class RegisterWithAnEmptyField extends Steps {
        public void run() {
            LoginScreen login = loginScreen();
            menu("Đăng ký");
            login.accountField.onTextEntered("lan");
            // An account with an empty password is enough to draw the refusal message.
            login.passwordField.onTextEntered("");
            press(RIGHT_SOFT);
            press(FIRE);
            assertEquals("Vui lòng nhập đầy đủ thông tin", awaitMessage());
            press(FIRE);
            menu("Đăng nhập");
        }
    }

    public static class ForgotPassword extends Steps {
        public void run() {
            LoginScreen login = loginScreen();
            register(login, "cuc");
            // The password registered for "cuc" comes back in the message; going through "Đăng ký"
            // to "Đăng nhập" returns to the login form.
            menu("Quên mật khẩu");
            press(RIGHT_SOFT); // "Quên mật khẩu"
            press(FIRE); // the server
            assertEquals("Mật khẩu của bạn là: matkhau", awaitMessage());
            press(FIRE);
            menu("Đăng ký");
            menu("Đăng nhập");
        }
    }

    // Remember-me is saved as the login goes out; "Thoát" quits the game.
    public static class RememberAndQuit extends Steps {
        public void run() {
            LoginScreen login = loginScreen();
            login.accountField.onTextEntered("dao");
            login.passwordField.onTextEntered("matkhau");
            // Two DOWNs reach the remember-me line, whose RIGHT_SOFT is "Nhớ", and two UPs go
            // back; the login for "dao" is then refused, yet the fields are still kept for the
            // restart.
            press(DOWN);
            press(DOWN);
            press(RIGHT_SOFT); // "Nhớ"
            press(UP);
            press(UP);
            press(RIGHT_SOFT); // "Đăng nhập"
            press(FIRE);
            assertEquals("Sai tên tài khoản hoặc mật khẩu", awaitMessage());
            press(FIRE);
            menu("Thoát");
            awaitQuit();
        }
    }

    public static class Restarted extends Steps {
        public void run() {
            LoginScreen login = loginScreen();
            // A fresh launch must show the fields RememberAndQuit saved.
            assertEquals("dao", login.accountField.getText());
            assertEquals("matkhau", login.passwordField.getText());
        }
    }

    public static class MusicOffAndOn extends Steps {
        public void run() {
            loginScreen();
            menu("Tắt nhạc");
            // musicMuted is a static flag, checked right after each menu pick.
            assertTrue(SkyGardenMidlet.musicMuted);
            menu("Mở nhạc");
            assertFalse(SkyGardenMidlet.musicMuted);
        }
    }

    public static class UpdateLink extends Steps {
        public void run() {
            loginScreen();
            menu("Cập nhật");
            awaitQuit();
        }
    }

    public static class ClearData extends Steps {
        public void run() {
            loginScreen();
            try {
                // Saves a one-byte record first so "Xóa dữ liệu" has something to delete;
                // loadRecord must then return null for it.
                GameUtil.saveRecord("sg_ItemType1290", new byte[]{1});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            menu("Xóa dữ liệu");
            assertNull(GameUtil.loadRecord("sg_ItemType1290"));
        }
    }

    public static class About extends Steps {
        public void run() {
            loginScreen();
            menu("Giới thiệu");
            String text = awaitMessage();
            // The received text is the failure message, so a mismatch shows what came back.
            assertTrue(text, text.contains(SkyGardenMidlet.gameVersion) && text.contains(SkyGardenMidlet.supportPhone));
            press(FIRE);
        }
    }

    public static class LogOutAndInAgain extends Steps {
        public void run() {
            LoginScreen login = loginScreen();
            register(login, "hue");
            login.passwordField.onTextEntered("matkhau");
            logIn();
            press(RIGHT_SOFT); // "Thoát Game"
            press(FIRE); // "Có"
            // After "Thoát Game" and "Có" the same LoginScreen instance returns with the
            // connection closed; logging in again reopens it with the fields still filled.
            assertSame(login, loginScreen());
            assertFalse(ConnectionProvider.getInstance().isConnected());
            logIn();
            assertEquals("hue", SkyGardenMidlet.playerData.title);
            press(RIGHT_SOFT);
            press(FIRE);
        }
    }

    @Test
    public void serverListUpdates() throws Exception {
        Phone.run(ServerList.class);
    }

    @Test
    public void registerRefusesAnEmptyField() throws Exception {
        Phone.run(RegisterWithAnEmptyField.class);
    }

    @Test
    public void forgotPasswordAnswers() throws Exception {
        Phone.run(ForgotPassword.class);
    }

    @Test
    public void rememberMeOutlivesARestart() throws Exception {
        // The order matters: Restarted only passes after RememberAndQuit has saved the fields.
        Phone.run(RememberAndQuit.class);
        Phone.run(Restarted.class);
    }

    @Test
    public void musicTurnsOffAndOn() throws Exception {
        Phone.run(MusicOffAndOn.class);
    }

    @Test
    public void updateOpensTheLink() throws Exception {
        // A one-element array lets the anonymous listener hand the captured text back to the test
        // thread.
        final String[] asked = new String[1];
        Message.addListener(new MessageListener() { // the phone's notice of a platformRequest
            public void showMessage(int level, String title, String text, Throwable t) {
                asked[0] = text;
            }
        });
        Phone.run(UpdateLink.class);
        // Gives the phone's notice time to arrive after the game has quit.
        Thread.sleep(500);
        assertEquals("MIDlet requests that the device handle the following URL: http://updates.example", asked[0]);
    }

    @Test
    public void clearDataDeletesTheCatalogs() throws Exception {
        Phone.run(ClearData.class);
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Phone.run(About.class);
    }

    @Test
    public void logOutAndInAgain() throws Exception {
        Phone.run(LogOutAndInAgain.class);
    }
}
