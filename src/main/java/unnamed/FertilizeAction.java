/*
 * Applies a chosen fertiliser: sends the fertilise request for the farm's selected plot, reaching
 * the farm through the owning list action; onFertilized handles the reply.
 */
package unnamed;

final class FertilizeAction implements Action {
    private FertilizerListAction owner;
    private final FertilizerItem fertilizer;

    FertilizeAction(FertilizerListAction owner, FertilizerItem fertilizer) {
        this.owner = owner;
        this.fertilizer = fertilizer;
    }

    public final void perform() {
        PacketSender.getInstance().sendFertilize(
                FarmScreen.worldType == 0, this.owner.owner.selection[0], this.fertilizer.id);
    }
}
