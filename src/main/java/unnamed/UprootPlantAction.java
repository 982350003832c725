/*
 * Removes the crop on the selected pot. When the crop state is -49 it does so at once; otherwise
 * it first asks through UprootConfirmAction.
 */
package unnamed;

import main.GameCanvas;

final class UprootPlantAction implements Action {
    final FarmScreen owner;

    UprootPlantAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        Pot plot = this.owner.plots[this.owner.selection[0]];
        if (plot.crop.state == -49) {
            int index = this.owner.selection[0];
            int x = this.owner.colX[index % this.owner.columns];
            int y = this.owner.rowY[index / this.owner.columns];
            // The effect is placed 10 pixels left of and 40 pixels above the pot's grid point. The
            // crop is cleared locally before the server request is sent.
            ItemEffect e = new ItemEffect();
            e.init(0, x - 10, y - 40);
            plot.clearCrop();
            PacketSender.getInstance().sendPlant(
                    FarmScreen.worldType == GardenScreen.WORLD_EDEN, this.owner.selection[0], -1);
            return;
        }
        GameCanvas.showConfirmDialog("Bạn có muốn phá cây trồng", new UprootConfirmAction(this, plot));
    }
}
