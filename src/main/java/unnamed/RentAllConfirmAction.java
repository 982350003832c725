package unnamed;

import main.GameCanvas;

final class RentAllConfirmAction implements Action {
    RentAllConfirmAction(RentAllAction owner) {
    }

    public final void perform() {
        PacketSender.getInstance().sendSignalK();

        GameCanvas.activeScreen = null;
    }
}
