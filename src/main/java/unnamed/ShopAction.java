package unnamed;

/** Storage button action. Opens the item menu. */
final class ShopAction implements Action {
    private GardenScreen screen;

    ShopAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.openPlantMenu(0);
    }
}
