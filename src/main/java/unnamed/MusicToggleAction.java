/*
 * Flips the shared mute flag in SkyGardenMidlet and, when a music player exists, stops or restarts
 * it to match; a MediaException from either call is caught and ignored.
 */
package unnamed;

import javax.microedition.media.MediaException;

import main.SkyGardenMidlet;

// "Tắt nhạc"/"Mở nhạc".
final class MusicToggleAction implements Action {
    MusicToggleAction(LoginScreen screen) {
    }

    public final void perform() {
        SkyGardenMidlet.musicMuted = !SkyGardenMidlet.musicMuted;
        if (SkyGardenMidlet.musicPlayer != null) {
            try {
                if (SkyGardenMidlet.musicMuted) {
                    SkyGardenMidlet.musicPlayer.stop();
                } else {
                    SkyGardenMidlet.musicPlayer.start();
                }
            } catch (MediaException e) {
            }
        }
    }
}
