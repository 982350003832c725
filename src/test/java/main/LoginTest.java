package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import unnamed.GameDataStore;
import unnamed.GardenMenuScreen;
import unnamed.LoginScreen;

// Register, log in with a wrong password and then the right one, against the stand-in server.
public class LoginTest {
    public static class RegisterAndLogIn extends Steps {
        public void run() {
            LoginScreen login = loginScreen();
            press(LEFT_SOFT);
            press(FIRE); // "Đăng ký"
            // Keypad typing: one press of '2' gives 'a'.
            press('2');
            press('0'); // a space, which an account name does not take
            press('0'); // the key's next letter: "0"
            // The space that '0' offers first is refused and leaves no character, so only 'a' and
            // '0' remain.
            assertEquals("a0", login.accountField.getText());
            login.accountField.onTextEntered("hoa");
            login.passwordField.onTextEntered("matkhau");
            // Confirm differs from the password on purpose, to see the refusal before the real
            // registration.
            login.confirmField.onTextEntered("khac");
            press(RIGHT_SOFT);
            press(FIRE); // the server "Khu Vườn 1"
            assertEquals("Mật khẩu không chính xác", awaitMessage());
            press(FIRE);
            login.confirmField.onTextEntered("matkhau");
            press(RIGHT_SOFT);
            press(FIRE); // the server "Khu Vườn 1"
            assertEquals("Đăng ký thành công", awaitMessage());
            press(FIRE);

            press(LEFT_SOFT);
            press(FIRE); // "Đăng nhập"
            // The account field still holds "hoa" from registering; only the password changes.
            login.passwordField.onTextEntered("sai");
            press(RIGHT_SOFT);
            press(FIRE);
            assertEquals("Sai tên tài khoản hoặc mật khẩu", awaitMessage());
            press(FIRE);
            login.passwordField.onTextEntered("matkhau");
            press(RIGHT_SOFT);
            press(FIRE);
            waitFor("the world chooser", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen instanceof GardenMenuScreen && message() == null;
                }
            });
            assertEquals("hoa", SkyGardenMidlet.playerData.title);
            assertNotNull(GameDataStore.getInstance().getFlower(1)); // the -4/-5 catalogs came
        }
    }

    @Test
    public void registersAndLogsIn() throws Exception {
        Phone.run(RegisterAndLogIn.class);
    }
}
