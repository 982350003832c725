package unnamed;

final class PlantGalleryItemAction implements Action {
    private PlantGalleryAction owner;
    private final ItemCountEntry plant;

    PlantGalleryItemAction(PlantGalleryAction sc, ItemCountEntry p) {
        this.owner = sc;
        this.plant = p;
    }

    public final void perform() {
        PacketSender.getInstance().sendFlagAndShorts(
                FarmScreen.worldType == 0, this.owner.owner.selection[1], this.plant.id);
    }
}
