/*
 * Handles the confirm: opens the shop on the catch-worms screen with arguments 3 and 0, then
 * resets the dialog.
 */
package unnamed;

import main.GameCanvas;

final class DigDeepConfirmAction implements Action {
    private CatchWormsAction owner;

    DigDeepConfirmAction(CatchWormsAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.openShop(3, 0);
        GameCanvas.resetDialog();
    }
}
