/*
 * Starts collecting coins from every plot at once, but only after the user confirms the cost.
 */
package unnamed;

import main.GameCanvas;

final class BatchPickCoinsAction implements Action {
    private FarmScreen owner;

    BatchPickCoinsAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        // If FarmScreen.collectWithCoins finds nothing, only a message is shown; otherwise the
        // confirm dialog's RentAllConfirmAction sends the request.
        if (FarmScreen.collectWithCoins(this.owner.plots).size() <= 0) {
            GameCanvas.showMessage("Chưa có tiền để lượm");
        } else {
            GameCanvas.showConfirmDialog("Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?",
                    new RentAllConfirmAction(this));
        }
    }
}
