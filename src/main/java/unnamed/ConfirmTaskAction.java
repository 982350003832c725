/*
 * Finishes the current daily task for a price, but only when rewards[1] is at least that price.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ConfirmTaskAction implements Action {
    private final int price;

    ConfirmTaskAction(ConfirmTaskPrompt prompt, int price) {
        this.price = price;
    }

    public final void perform() {
        // The confirmation is closed first, so the not-enough notice or the request follows with
        // no dialog on top.
        GameCanvas.resetDialog();
        // Equal values pass: with a price of 10 and rewards[1] of 10, the request is sent and the
        // reward popup is cleaned up.
        if(SkyGardenMidlet.playerData.rewards[1] < this.price) {
            Screen.showNotEnough();
        } else {
            PacketSender.getInstance().sendFinishDailyTask();
            RewardPopup.getInstance().cleanup();
        }
    }
}
