package unnamed;

import main.GameCanvas;

final class ShowPositionAction implements Action {
    ShowPositionAction(ProfileMenuAction owner) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendByte(-1);
    }
}
