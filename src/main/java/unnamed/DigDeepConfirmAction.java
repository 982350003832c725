package unnamed;

import main.GameCanvas;

final class DigDeepConfirmAction implements Action {
    private DigDeepAction owner;

    DigDeepConfirmAction(DigDeepAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.openInventory(3, 0);
        GameCanvas.resetDialog();
    }
}
