package unnamed;

import main.GameCanvas;

final class WaitAndRefresh implements Action {
    WaitAndRefresh(PopupMenuAction menuAction) {
    }

    public final void perform() {
        GameCanvas.showWaitMessage("Xin chờ");
        PacketSender.getInstance().sendSignalL();
    }
}
