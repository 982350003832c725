package unnamed;

final class HarvestPlantAction implements Action {
    private GardenScreen4 owner;

    HarvestPlantAction(GardenScreen4 owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GardenScreen4.worldType == 0) {
            int index = this.owner.selection[0];
            ((Pot) this.owner.plots[index]).crop.active = false;
            int x = this.owner.colX[index % this.owner.columns];
            int y = this.owner.rowY[index / this.owner.columns];
            ItemEffect effect = new ItemEffect();
            effect.init(1, x + 10, y - 50);
            RainEffect rain = new RainEffect();
            rain.count = 10;
            rain.lifetime = 60;
            rain.start(x, y - 50);
        }
        PacketSender.getInstance().sendWater(
                GardenScreen4.worldType == 0, this.owner.ownerId, this.owner.selection[0]);
        GardenScreen4.setBusy(this.owner, true);
    }
}
