/*
 * Resets the game dialog, asks the MIDlet's platform to open url, then ends the MIDlet; if
 * platformRequest throws ConnectionNotFoundException, the error is printed and the MIDlet keeps
 * running.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.SkyGardenMidlet;

final class UrlOpenAction implements Action {
    private final String url;

    UrlOpenAction(MainMessageHandler handler, String url) {
        this.url = url;
    }
    public final void perform() {
        try {
            main.GameCanvas.resetDialog();
            SkyGardenMidlet.instance.platformRequest(this.url);
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
