/*
 * Selects the index given by the stored friend's id on the owner screen, sends a catch-worms
 * request for that selection, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class VisitFriendConfirmAction implements Action {
    private final FarmScreen owner;
    private final Tip friend;

    VisitFriendConfirmAction(FarmScreen sc, Tip f) {
        this.owner = sc;
        this.friend = f;
    }

    public final void perform() {
        this.owner.selectIndex(((Hint) this.friend).id);
        PacketSender.getInstance().sendCatchWorms(
                this.owner.ownerId, this.owner.selection[0]);
        GameCanvas.resetDialog();
    }
}
