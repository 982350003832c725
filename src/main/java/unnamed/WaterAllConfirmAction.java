/*
 * Sends the water-all request, flagged true when worldType is 0, and sets the active screen to
 * null.
 */
package unnamed;

import main.GameCanvas;

final class WaterAllConfirmAction implements Action {
    WaterAllConfirmAction(WaterAllAction owner) {
    }

    public final void perform() {
        PacketSender.getInstance().sendWaterAll(FarmScreen.worldType == 0);

        GameCanvas.activeScreen = null;
    }
}
