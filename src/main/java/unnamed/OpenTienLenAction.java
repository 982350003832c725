/*
 * Sends a page-switch request for page 3, then shows the "Xin chờ" info dialog.
 */
package unnamed;

import main.GameCanvas;

final class OpenTienLenAction implements Action {
    OpenTienLenAction(FarmScreen screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendPageSwitch(3);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
