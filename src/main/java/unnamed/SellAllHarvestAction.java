package unnamed;

import main.GameCanvas;

final class SellAllHarvestAction implements Action {
    private GardenScreen4 owner;

    SellAllHarvestAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        if (GardenScreen4.collectNames(this.owner.plots).size() <= 0) {
            GameCanvas.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
        } else {
            GameCanvas.showConfirmDialog("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?",
                    new SellAllConfirmAction(this));
        }
    }
}
