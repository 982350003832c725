package unnamed;

import main.GameCanvas;

final class OpenForum implements Action {
    OpenForum(GardenScreen4 screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendPageSwitch(4);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
