/*
 * Shows the confirmation offering to complete the task for the given dina price, and passes that
 * same price to ConfirmTaskAction for the balance check.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmTaskPrompt implements Action {
    private final int price;

    ConfirmTaskPrompt(FarmScreen screen, int price) {
        this.price = price;
    }

    public final void perform() {
        GameCanvas.showConfirmDialog("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + this.price + " dina", new ConfirmTaskAction(this, this.price));
    }
}
