package unnamed;

import main.GameCanvas;

final class RemoveItemConfirmAction implements Action {
    private RemoveDecorationAction owner;

    RemoveItemConfirmAction(RemoveDecorationAction sc) {
        this.owner = sc;
    }

    public final void perform() {
        GameCanvas.resetDialog();
        PacketSender.getInstance().sendRemoveDecoration(this.owner.owner.selection[1]);
    }
}
