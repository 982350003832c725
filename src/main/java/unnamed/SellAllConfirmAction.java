package unnamed;

import main.GameCanvas;

final class SellAllConfirmAction implements Action {
    SellAllConfirmAction(SellAllHarvestAction owner) {
    }

    public final void perform() {
        PacketSender.getInstance().sendBool(GardenScreen4.worldType == 0);

        GameCanvas.activeScreen = null;
    }
}
