package unnamed;

final class HarvestAllAction implements Action {
    private GardenScreen4 owner;

    HarvestAllAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        PacketSender.getInstance().sendPlacePot(
                GardenScreen4.worldType == 0, this.owner.selection[0], -1);
    }
}
