package unnamed;

import main.GameCanvas;

final class RentAllAction implements Action {
    private GardenScreen4 owner;

    RentAllAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        if (GardenScreen4.collectNonEmptyIds(this.owner.plots).size() <= 0) {
            GameCanvas.showMessage("Chưa có tiền để lượm");
        } else {
            GameCanvas.showConfirmDialog("Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?",
                    new RentAllConfirmAction(this));
        }
    }
}
