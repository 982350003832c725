package unnamed;

import main.GameCanvas;

final class OpenRanking implements Action {
    OpenRanking(GardenScreen4 screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendPageSwitch(3);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
