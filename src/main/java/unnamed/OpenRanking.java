package unnamed;

import main.GameCanvas;

final class OpenRanking implements Action {
    OpenRanking(FarmScreen screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendByteH(3);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
