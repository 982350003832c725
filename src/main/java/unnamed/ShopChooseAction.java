/*
 * Handles Choose in the inventory. Outside the guard world, a warehouse view asks to change the
 * avatar, and a locked menu closes the inventory and opens the diary. Every other case buys the
 * item.
 */
package unnamed;

/** Choose action for the inventory opened from the shop button. */
final class ShopChooseAction implements Action {
    ShopChooseAction(GardenScreen screen) {
    }

    public final void perform() {
        if (GardenScreen.screenType != GardenScreen.WORLD_GUARD) {
            if (InventoryScreen.getInstance().isWarehouse) {
                FarmScreen.getInstance().askChangeAvatar();
                return;
            }
            if (FarmScreen.isMenuLocked()) {
                InventoryScreen.getInstance().close();
                FarmScreen.getInstance().openDiary();
                return;
            }
        }
        FarmScreen.onBuyItem();
    }
}
