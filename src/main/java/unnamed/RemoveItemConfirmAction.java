/*
 * Closes the dialog, then sends a removal for the decoration index in the owner's selection[1].
 */
package unnamed;

import main.GameCanvas;

final class RemoveItemConfirmAction implements Action {
    private RemoveDecorationAction owner;

    RemoveItemConfirmAction(RemoveDecorationAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.resetDialog();
        // The index is read when the user confirms, not when the prompt was built.
        PacketSender.getInstance().sendRemoveDecoration(this.owner.owner.selection[1]);
    }
}
