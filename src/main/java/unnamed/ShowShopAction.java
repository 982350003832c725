package unnamed;

/** Open shop action. Opens the inventory. */
final class ShowShopAction implements Action {
    private GardenScreen screen;

    ShowShopAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Both arguments to openShop are 0.
        screen.openShop(0, 0);
    }
}
