package unnamed;

final class PlantGalleryItemAction implements Action {
    private PlantGalleryAction owner;
    private final ToyEntry plant;

    PlantGalleryItemAction(PlantGalleryAction sc, ToyEntry p) {
        this.owner = sc;
        this.plant = p;
    }

    public final void perform() {
        PacketSender.getInstance().sendFlagAndShorts(
                GardenScreen4.worldType == 0, this.owner.owner.selection[1], this.plant.id);
    }
}
