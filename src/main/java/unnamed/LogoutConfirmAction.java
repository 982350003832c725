/*
 * Runs when the exit is confirmed. It calls onShow on the menu through the exit action's owner,
 * disconnects, stops the music player if one exists, empties and drops the friend list and two
 * other vectors, then shows the login screen.
 */
package unnamed;

import javax.microedition.media.MediaException;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class LogoutConfirmAction implements Action {

    private ExitPromptAction owner;

    LogoutConfirmAction(ExitPromptAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.onShow();
        PacketSender.getInstance().disconnect();
        if (SkyGardenMidlet.musicPlayer != null) {
            try {
                // A MediaException from stop is only printed, so the logout goes on.
                SkyGardenMidlet.musicPlayer.stop();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }
        GameDataStore.clearVector(GameDataStore.getInstance().friendList);
        GameDataStore.clearVector(GameDataStore.getInstance().reservedP);
        GameDataStore.clearVector(GameDataStore.getInstance().reservedQ);
        GameDataStore.getInstance().friendList = null;
        GameDataStore.getInstance().reservedP = null;
        GameDataStore.getInstance().reservedQ = null;
        GameCanvas.resetDialog();
        GameCanvas.loginScreen.show(); // back to the login screen
    }
}
