/*
 * Sends the collect-all-coins request and sets GameCanvas.activeScreen to null.
 */
package unnamed;

import main.GameCanvas;

final class RentAllConfirmAction implements Action {
    RentAllConfirmAction(BatchPickCoinsAction owner) {
    }

    public final void perform() {
        PacketSender.getInstance().sendCollectAllCoins();

        GameCanvas.activeScreen = null;
    }
}
