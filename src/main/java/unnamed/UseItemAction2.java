package unnamed;

/** Action for using an item. */
final class UseItemAction2 implements Action {
    private GardenScreen screen;
    private final Pot item;

    UseItemAction2(GardenScreen screen, Pot item) {
        this.screen = screen;
        this.item = item;
    }

    public final void perform() {
        screen.onStoreOpen(item.id);
    }
}
