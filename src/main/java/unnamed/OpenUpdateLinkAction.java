/*
 * Resets the dialog, asks the platform to open SkyGardenMidlet.updateLink, then ends the MIDlet;
 * if the platform cannot handle the link, the stack trace is printed and the MIDlet keeps running.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.SkyGardenMidlet;

// "Cập nhật": opens the update link.
final class OpenUpdateLinkAction implements Action {
    OpenUpdateLinkAction(LoginScreen screen) {
    }

    public final void perform() {
        try {
            main.GameCanvas.resetDialog();
            SkyGardenMidlet.instance.platformRequest(SkyGardenMidlet.updateLink);
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
