/*
 * Sends a place-pot request for the selected plot with -1, flagged by whether the current world is
 * Eden.
 */
package unnamed;

final class StorePotAction implements Action {
    private FarmScreen owner;

    StorePotAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        PacketSender.getInstance().sendPlacePot(
                FarmScreen.worldType == GardenScreen.WORLD_EDEN, this.owner.selection[0], -1);
    }
}
