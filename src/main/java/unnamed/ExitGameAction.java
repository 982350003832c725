/*
 * Leaves the farm from any screen. If the inventory screen is current, its quantity mode is turned
 * off and it is closed first; then the farm is left and the dialog is dismissed.
 */
package unnamed;

import main.GameCanvas;

final class ExitGameAction implements Action {
    private FarmScreen screen;

    ExitGameAction(FarmScreen screen) {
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
