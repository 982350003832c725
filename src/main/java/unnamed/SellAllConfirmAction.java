/*
 * Sends the harvest-all request, flagged true when worldType is 0, and sets the active screen to
 * null.
 */
package unnamed;

import main.GameCanvas;

final class SellAllConfirmAction implements Action {
    SellAllConfirmAction(BatchHarvestAction owner) {
    }

    public final void perform() {
        PacketSender.getInstance().sendHarvestAll(FarmScreen.worldType == 0);

        GameCanvas.activeScreen = null;
    }
}
