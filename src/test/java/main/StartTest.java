package main;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The MIDlet starts in MicroEmulator, as the phone starts it from the JAD, and ends on the login screen.
// The emulator loads the game's classes through its own class loader, so they are read by reflection.
public class StartTest {

    private static String currentScreen() throws Exception {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        if (midlet == null) {
            return null;
        }
        Displayable current = Display.getDisplay(midlet).getCurrent();
        if (current == null || !current.getClass().getName().equals("main.GameCanvas")) {
            return null;
        }
        Object screen = current.getClass().getField("gameWorld").get(null);
        return screen == null ? null : screen.getClass().getName();
    }

    @Test
    public void startsToTheLoginScreen() throws Exception {
        Headless.main(new String[]{"--rms", "memory", "--propertiesjad", "src/main/jad/SkyGarden.jad",
                "main.SkyGardenMidlet"});
        long end = System.currentTimeMillis() + 20000;
        while (currentScreen() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals("unnamed.LoginScreen", currentScreen());
    }
}
