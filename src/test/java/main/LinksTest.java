package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

// The forum link the server sends (farm "Menu" > "Diễn đàn", -74) opens through the phone's platformRequest.
public class LinksTest {
    // MicroEmulator's platformRequest opens nothing: it tells the URL, which is kept where the steps can read it.
    static void watchPlatformRequests() {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                System.setProperty("opened", System.getProperty("opened", "") + text + "\n");
            }
        });
    }

    static void awaitOpened(final String url) {
        Steps.waitFor("the phone asked to open " + url, new Steps.Condition() {
            public boolean holds() {
                return ("" + System.getProperty("opened")).indexOf("URL: " + url + "\n") >= 0;
            }
        });
    }

    public static class Forum extends Steps {
        public void run() {
            enterFarm("lienket");
            press(FIRE); // "Menu"
            for (int i = 0; i < 7; i++) {
                press(DOWN);
            }
            press(FIRE); // "Diễn đàn"
            assertEquals("Bạn có muốn chuyển đến diễn đàn không?", awaitMessage());
            press(FIRE); // "Có"
            awaitOpened("http://forum.example");
        }
    }

    @Test
    public void opensTheForumLink() throws Exception {
        watchPlatformRequests();
        Phone.run(Forum.class);
    }
}
