package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ConfirmTaskAction implements Action {
    private final int price;

    ConfirmTaskAction(ConfirmTaskPrompt prompt, int price) {
        this.price = price;
    }

    public final void perform() {
        GameCanvas.closeDialog();
        if(SkyGardenMidlet.g.q[1] < this.price) {
            Screen.showNotEnough();
        } else {
            PacketSender.getInstance().sendSignalG();
            RewardPopup.getInstance().cleanup();
        }
    }
}
