package unnamed;

import main.GameCanvas;

final class DigDeepConfirmAction implements Action {
    private CatchWormsAction owner;

    DigDeepConfirmAction(CatchWormsAction sc) {
        this.owner = sc;
    }

    public final void perform() {
        this.owner.owner.openShop(3, 0);
        GameCanvas.resetDialog();
    }
}
