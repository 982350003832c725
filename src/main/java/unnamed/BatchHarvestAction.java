/*
 * Starts harvesting every ripe plot at once, but only after the user confirms the cost.
 */
package unnamed;

import main.GameCanvas;

final class BatchHarvestAction implements Action {
    private FarmScreen owner;

    BatchHarvestAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        // If FarmScreen.collectRipe finds no ripe plot, only a message is shown; otherwise the
        // confirm dialog's SellAllConfirmAction sends the request.
        if (FarmScreen.collectRipe(this.owner.plots).size() <= 0) {
            GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
        } else {
            GameCanvas.showConfirmDialog("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?",
                    new SellAllConfirmAction(this));
        }
    }
}
