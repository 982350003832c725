package unnamed;

import main.GameCanvas;

/** "Sử dụng": asks how many of the selected item to use (exchange, -96). */
final class UseMenuAction implements Action {
    private final ItemMenuAction owner;

    UseMenuAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Closes the menu before the quantity prompt opens.
        GameCanvas.menu.close();
        InventoryScreen.confirmTrade(this.owner.screen, false);
    }
}
