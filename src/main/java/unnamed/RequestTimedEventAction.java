/*
 * Sends a timed-event request whose flag is true only when worldType is 0, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class RequestTimedEventAction implements Action {
    public final void perform() {
        PacketSender.getInstance().sendTimedEvent(FarmScreen.worldType == 0, 0);
        GameCanvas.resetDialog();
    }
}
