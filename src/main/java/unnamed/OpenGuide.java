package unnamed;

import main.GameCanvas;

final class OpenGuide implements Action {
    OpenGuide(GardenScreen4 screen) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendDiaryRequest();
    }
}
