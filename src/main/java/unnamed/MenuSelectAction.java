package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class MenuSelectAction implements Action {

    private GardenMenuScreen owner;

    MenuSelectAction(GardenMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.showWait("Chờ");
        switch (this.owner.selectedIndex) {
            case 0:
                GardenScreen4.getInstance().load();
                int[] states;
                (states = GardenScreen4.getInstance().states)[1] = 0;
                states[0] = 0;
                GardenScreen4.getInstance().itemWidth = 0;
                GardenScreen4.getInstance().updateScrollBound();
                GardenScreen4.getInstance().clampScroll();
                GameCanvas.refresh();
                break;
            case 1:
                PacketSender.getInstance().sendIntU(SkyGardenMidlet.profile.userId);
                break;
            case -1:
                if (!GardenScreen3.soundEnabled) {
                    GameCanvas.dialog.show("Để sử dụng khu vườn tình yêu, bạn cần kết hôn. Hãy nhập người bạn muốn kết hôn vào", new NameInputAction(this), 0);
                    GameCanvas.dialog.activate();
                    GameCanvas.dialog.textInput.setMaxLength(15);
                } else {
                    GardenScreen.pendingType = 3;
                    GameCanvas.showWait("Chờ");
                    PacketSender.getInstance().sendIntS(SkyGardenMidlet.profile.userId);
                }
                break;
        }
    }
}
