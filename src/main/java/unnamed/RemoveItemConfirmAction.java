package unnamed;

import main.GameCanvas;

final class RemoveItemConfirmAction implements Action {
    private RemoveItemAction owner;

    RemoveItemConfirmAction(RemoveItemAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.resetDialog();
        PacketSender.getInstance().sendIntT(this.owner.owner.selection[1]);
    }
}
