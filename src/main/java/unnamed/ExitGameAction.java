package unnamed;

import main.GameCanvas;

final class ExitGameAction implements Action {
    private GardenScreen4 screen;

    ExitGameAction(GardenScreen4 screen) {
        this.screen = screen;
    }

    public final void perform() {
        if(GameCanvas.currentScreen instanceof InventoryScreen) {
            InventoryScreen.getInstance().setQuantityMode(false, 1);
            InventoryScreen.getInstance().close();
        }

        this.screen.leaveFarm();
        GameCanvas.resetDialog();
    }
}
