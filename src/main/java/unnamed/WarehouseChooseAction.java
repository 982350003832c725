/*
 * Handles Choose for a non-guard FarmScreen.worldType: a warehouse view asks to change the avatar
 * and any other view buys the item. The guard world does nothing.
 */
package unnamed;

/** Choose action for the item menu. */
final class WarehouseChooseAction implements Action {
    WarehouseChooseAction(GardenScreen screen) {
    }

    public final void perform() {
        if (FarmScreen.worldType != GardenScreen.WORLD_GUARD) {
            if (InventoryScreen.getInstance().isWarehouse) {
                FarmScreen.getInstance().askChangeAvatar();
                return;
            }
            FarmScreen.onBuyItem();
        }
    }
}
