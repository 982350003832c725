/*
 * Dismisses the purchase dialog and turns off the inventory quantity mode without buying anything.
 */
package unnamed;

import main.GameCanvas;

final class CloseBuyOptionsAction implements Action {
    public final void perform() {
        GameCanvas.resetDialog();
        InventoryScreen.getInstance().setQuantityMode(false, 1);
    }
}
