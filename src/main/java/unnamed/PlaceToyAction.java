package unnamed;

final class PlaceToyAction implements Action {
    private PlantGalleryAction owner;
    private final ToyEntry toy;

    PlaceToyAction(PlantGalleryAction owner, ToyEntry toy) {
        this.owner = owner;
        this.toy = toy;
    }

    public final void perform() {
        PacketSender.getInstance().sendFlagAndShorts(
                GardenScreen4.worldType == 0, this.owner.owner.selection[1], this.toy.id);
    }
}
