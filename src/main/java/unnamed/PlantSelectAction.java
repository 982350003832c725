package unnamed;

final class PlantSelectAction implements Action {
    private FertilizerListAction owner;
    private final FertilizerItem plant;

    PlantSelectAction(FertilizerListAction sc, FertilizerItem p) {
        this.owner = sc;
        this.plant = p;
    }

    public final void perform() {
        PacketSender.getInstance().sendFertilize(
                FarmScreen.worldType == 0, this.owner.owner.selection[0], this.plant.id);
    }
}
