/*
 * Shows a wait dialog and then asks the server for a refresh.
 */
package unnamed;

import main.GameCanvas;

final class WaitAndRefresh implements Action {
    WaitAndRefresh(PopupMenuAction menuAction) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendRefreshRequest();
    }
}
