package main;

import org.junit.Test;

// The login menu's "Cập nhật" opens the update link (LINK_UPDATE) through the phone's platformRequest.
public class UpdateLinkTest {
    public static class Update extends Steps {
        public void run() {
            loginScreen();
            press(LEFT_SOFT); // "Menu"
            press(DOWN);
            press(DOWN);
            press(DOWN);
            press(FIRE); // "Cập nhật"
            LinksTest.awaitOpened("http://updates.example");
        }
    }

    @Test
    public void opensTheUpdateLink() throws Exception {
        LinksTest.watchPlatformRequests();
        Phone.run(Update.class);
    }
}
