package unnamed;

/** Storage button action. Opens the item menu. */
final class WarehouseAction implements Action {
    private GardenScreen screen;

    WarehouseAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Always passes 0 to openWarehouse.
        screen.openWarehouse(0);
    }
}
