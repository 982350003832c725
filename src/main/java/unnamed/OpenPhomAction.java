/*
 * Sends a page switch with the value 4 and then shows a wait dialog.
 */
package unnamed;

import main.GameCanvas;

final class OpenPhomAction implements Action {
    OpenPhomAction(FarmScreen screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendPageSwitch(4);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
