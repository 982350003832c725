package main;

import javax.microedition.lcdui.Display;

import org.junit.Test;

// The MIDlet starts in MicroEmulator, as the phone starts it from the JAD, and ends on the login screen.
public class StartTest {
    public static class Start extends Steps {
        public void run() {
            loginScreen();
            // the login screen is laid out before the splash hands the display to the game's canvas
            waitFor("the game's canvas on the display", new Condition() {
                public boolean holds() {
                    // The display is compared with the game's canvas itself, so the wait goes on
                    // while the splash still holds the display after the login screen is laid out.
                    return Display.getDisplay(SkyGardenMidlet.instance).getCurrent() == SkyGardenMidlet.gameScreen;
                }
            });
        }
    }

    @Test
    public void startsToTheLoginScreen() throws Exception {
        Phone.run(Start.class);
    }
}
