package unnamed;

import main.GameCanvas;

final class OpenGuide implements Action {
    OpenGuide(FarmScreen screen) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendMarker();
    }
}
