/*
 * Shows a wait dialog and then requests the diary from the server.
 */
package unnamed;

import main.GameCanvas;

final class OpenDiaryAction implements Action {
    OpenDiaryAction(FarmScreen screen) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendDiaryRequest();
    }
}
