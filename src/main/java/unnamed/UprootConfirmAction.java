package unnamed;

import main.GameCanvas;

final class UprootConfirmAction implements Action {
    private UprootPlantAction owner;
    private final TableSeat plot;

    UprootConfirmAction(UprootPlantAction sc, TableSeat p) {
        this.owner = sc;
        this.plot = p;
    }

    public final void perform() {
        int index = this.owner.owner.selection[0];
        int x = this.owner.owner.colX[index % this.owner.owner.columns];
        int y = this.owner.owner.rowY[index / this.owner.owner.columns];
        ItemEffect e = new ItemEffect();
        e.init(0, x - 10, y - 40);
        this.plot.resetBet();
        PacketSender.getInstance().sendFlagPairE(
                FarmScreen.worldType == 0, this.owner.owner.selection[0], -1);

        GameCanvas.resetDialog();
    }
}
