package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class CheckLevelThenOpen implements Action {
    private final int price;

    CheckLevelThenOpen(MenuHost host, int price) {
        this.price = price;
    }

    public final void perform() {
        GameCanvas.resetDialog();
        if(SkyGardenMidlet.playerData.rewards[1] < this.price) {
            Screen.showNotEnough();
        } else {
            PacketSender.getInstance().sendFinishTask();
        }
    }
}
