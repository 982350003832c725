/*
 * Sends a place-decoration request for one toy at the second selection slot of the owner's own
 * owner, flagging whether the farm world type is 0.
 */
package unnamed;

final class PlaceToyAction implements Action {
    private DecorationListAction owner;
    private final ToyEntry toy;

    PlaceToyAction(DecorationListAction owner, ToyEntry toy) {
        this.owner = owner;
        this.toy = toy;
    }

    public final void perform() {
        PacketSender.getInstance().sendPlaceDecoration(
                FarmScreen.worldType == 0, this.owner.owner.selection[1], this.toy.id);
    }
}
