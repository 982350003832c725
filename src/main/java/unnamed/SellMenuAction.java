package unnamed;

import main.GameCanvas;

/** "Bán vật phẩm": asks how many of the selected item to sell. */
final class SellMenuAction implements Action {
    private final ItemMenuAction owner;

    SellMenuAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Closes the menu before the quantity prompt opens.
        GameCanvas.menu.close();
        InventoryScreen.confirmTrade(this.owner.screen, true);
    }
}
