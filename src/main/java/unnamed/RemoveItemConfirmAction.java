package unnamed;

import main.GameCanvas;

final class RemoveItemConfirmAction implements Action {
    private RemoveItemAction owner;

    RemoveItemConfirmAction(RemoveItemAction sc) {
        this.owner = sc;
    }

    public final void perform() {
        GameCanvas.resetDialog();
        PacketSender.getInstance().sendRemoveDecoration(this.owner.owner.selection[1]);
    }
}
