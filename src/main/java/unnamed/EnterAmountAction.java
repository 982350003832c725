package unnamed;

import main.GameCanvas;

final class EnterAmountAction implements Action {
    final GardenScreen4 owner;

    EnterAmountAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        GameCanvas.inputBox.open("Nhập vào số lượng", new EnterAmountConfirmAction(this), 1);
        GameCanvas.inputBox.show();
    }
}
