package unnamed;

import main.GameCanvas;

final class BuyOrReloadHint implements Action {
    public final void perform() {
        PacketSender.getInstance().sendBoolAndByte(FarmScreen.worldType == 0, 0);
        GameCanvas.resetDialog();
    }
}
