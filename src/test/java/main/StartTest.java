package main;

import static org.junit.Assert.assertSame;

import org.junit.Test;

// The MIDlet starts in MicroEmulator, as the phone starts it from the JAD, and ends on the login screen.
public class StartTest {
    public static class Start extends Steps {
        public void run() {
            loginScreen();
            assertSame(SkyGardenMidlet.gameScreen,
                    javax.microedition.lcdui.Display.getDisplay(SkyGardenMidlet.instance).getCurrent());
        }
    }

    @Test
    public void startsToTheLoginScreen() throws Exception {
        Phone.run(Start.class);
    }
}
