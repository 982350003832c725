/*
 * Waters the selected pot. In Eden it first marks the crop inactive and plays item effect 1 and a
 * rain effect. In every world it then sends the water request and turns on water mode for the
 * owner.
 */
package unnamed;

final class WaterPlantAction implements Action {
    private FarmScreen owner;

    WaterPlantAction(FarmScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
            int index = this.owner.selection[0];
            this.owner.plots[index].crop.active = false;
            int x = this.owner.colX[index % this.owner.columns];
            int y = this.owner.rowY[index / this.owner.columns];
            ItemEffect effect = new ItemEffect();
            // The effect is placed 10 pixels right of and 50 pixels above the pot's grid point.
            // The rain starts 50 pixels above that point, with count 10 and lifetime 60.
            effect.init(1, x + 10, y - 50);
            RainEffect rain = new RainEffect();
            rain.count = 10;
            rain.lifetime = 60;
            rain.start(x, y - 50);
        }
        PacketSender.getInstance().sendWater(
                FarmScreen.worldType == GardenScreen.WORLD_EDEN, this.owner.ownerId, this.owner.selection[0]);
        FarmScreen.setWaterMode(this.owner, true);
    }
}
