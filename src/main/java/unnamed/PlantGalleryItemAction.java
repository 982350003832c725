package unnamed;

final class PlantGalleryItemAction implements Action {
    private DecorationListAction owner;
    private final ItemCountEntry plant;

    PlantGalleryItemAction(DecorationListAction sc, ItemCountEntry p) {
        this.owner = sc;
        this.plant = p;
    }

    public final void perform() {
        PacketSender.getInstance().sendPlaceDecoration(
                FarmScreen.worldType == 0, this.owner.owner.selection[1], this.plant.id);
    }
}
