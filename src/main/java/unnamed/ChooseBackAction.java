package unnamed;

/** Choose action for the item menu. */
final class ChooseBackAction implements Action {
    ChooseBackAction(GardenScreen screen) {
    }

    public final void perform() {
        if (GardenScreen4.worldType != GardenScreen.WORLD_MAIN) {
            if (InventoryScreen.getInstance().isShop) {
                GardenScreen4.getInstance().askChangeAvatar();
                return;
            }
            GardenScreen4.onBuyItem();
        }
    }
}
