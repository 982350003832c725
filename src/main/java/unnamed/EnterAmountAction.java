/*
 * Opens the text dialog with an amount prompt; EnterAmountConfirmAction reads and sends the amount
 * when it is confirmed.
 */
package unnamed;

import main.GameCanvas;

final class EnterAmountAction implements Action {
    final FarmScreen owner;

    EnterAmountAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        GameCanvas.textDialog.setup("Nhập vào số lượng", new EnterAmountConfirmAction(this), 1);
        GameCanvas.textDialog.activate();
    }
}
