package unnamed;

/** Choose action for the inventory opened from the shop button. */
final class ChooseConfirmAction implements Action {
    ChooseConfirmAction(GardenScreen screen) {
    }

    public final void perform() {
        if (GardenScreen.screenType != GardenScreen.WORLD_MAIN) {
            if (InventoryScreen.getInstance().isShop) {
                GardenScreen4.getInstance().askChangeAvatar();
                return;
            }
            GardenScreen4.getInstance();
            if (GardenScreen4.isMenuLocked()) {
                InventoryScreen.getInstance().close();
                GardenScreen4.getInstance().showGuide();
                return;
            }
        }
        GardenScreen4.onBuyItem();
    }
}
