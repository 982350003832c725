package unnamed;

/** Choose action for the item menu. */
final class ChooseBackAction implements Action {
    ChooseBackAction(GardenScreen screen) {
    }

    public final void perform() {
        if (FarmScreen.worldType != GardenScreen.WORLD_GUARD) {
            if (InventoryScreen.getInstance().isShop) {
                FarmScreen.getInstance().askChangeAvatar();
                return;
            }
            FarmScreen.onBuyItem();
        }
    }
}
