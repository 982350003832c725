/*
 * Handles the uproot confirm for the pot captured when the prompt was built. It plays effect 0
 * above that pot, clears the crop locally, sends a plant request with -1 and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class UprootConfirmAction implements Action {
    private UprootPlantAction owner;
    private final Pot plot;

    UprootConfirmAction(UprootPlantAction owner, Pot plot) {
        this.owner = owner;
        this.plot = plot;
    }

    public final void perform() {
        // The position and the request use the current selection[0], while the crop that is
        // cleared belongs to the captured plot.
        int index = this.owner.owner.selection[0];
        int x = this.owner.owner.colX[index % this.owner.owner.columns];
        int y = this.owner.owner.rowY[index / this.owner.owner.columns];
        ItemEffect e = new ItemEffect();
        e.init(0, x - 10, y - 40);
        this.plot.clearCrop();
        PacketSender.getInstance().sendPlant(
                FarmScreen.worldType == 0, this.owner.owner.selection[0], -1);

        GameCanvas.resetDialog();
    }
}
