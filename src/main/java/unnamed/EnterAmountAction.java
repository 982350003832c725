package unnamed;

import main.GameCanvas;

final class EnterAmountAction implements Action {
    final GardenScreen4 owner;

    EnterAmountAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        GameCanvas.textDialog.setup("Nhập vào số lượng", new EnterAmountConfirmAction(this), 1);
        GameCanvas.textDialog.activate();
    }
}
