/*
 * Pays to finish the current task. After closing the dialog, it sends the finish request only when
 * rewards[1] is at least the price, and otherwise shows the not-enough notice.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class FinishTaskAction implements Action {
    private final int price;

    FinishTaskAction(FinishTaskPrompt prompt, int price) {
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
