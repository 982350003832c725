package unnamed;

import main.GameCanvas;

final class OpenForum implements Action {
    OpenForum(FarmScreen screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendByteH(4);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
