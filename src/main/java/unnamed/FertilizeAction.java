package unnamed;

final class FertilizeAction implements Action {
    private PlantListAction owner;
    private final PlotItemEntry fertilizer;

    FertilizeAction(PlantListAction owner, PlotItemEntry fertilizer) {
        this.owner = owner;
        this.fertilizer = fertilizer;
    }

    public final void perform() {
        PacketSender.getInstance().sendFlagPairD(
                GardenScreen4.worldType == 0, this.owner.owner.selection[0], this.fertilizer.id);
    }
}
