package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class MenuSelectAction implements Action {

    private GardenMenuScreen owner;

    MenuSelectAction(GardenMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Chờ");
        switch (this.owner.selectedIndex) {
            case 0:
                GardenScreen4.getInstance().show();
                int[] states;
                (states = GardenScreen4.getInstance().selection)[1] = 0;
                states[0] = 0;
                GardenScreen4.getInstance().targetScroll = 0;
                GardenScreen4.getInstance().updateScrollBound();
                GardenScreen4.getInstance().clampScroll();
                GameCanvas.refresh();
                break;
            case 1:
                PacketSender.getInstance().sendIntU(SkyGardenMidlet.playerData.id);
                break;
            case -1:
                if (!GardenScreen3.soundEnabled) {
                    GameCanvas.effectManager.setup("Để sử dụng khu vườn tình yêu, bạn cần kết hôn. Hãy nhập người bạn muốn kết hôn vào", new ProposeMarriageAction(this), 0);
                    GameCanvas.effectManager.activate();
                    GameCanvas.effectManager.textPanel.setMaxLength(15);
                } else {
                    GardenScreen.pendingType = 3;
                    GameCanvas.showInfoDialog("Chờ");
                    PacketSender.getInstance().sendIntS(SkyGardenMidlet.playerData.id);
                }
                break;
        }
    }
}
