package unnamed;

/** Open shop action. Opens the inventory. */
final class OpenShopAction2 implements Action {
    private GardenScreen screen;

    OpenShopAction2(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.openInventory(0, 0);
    }
}
