package unnamed;

/** "Buy at store" action. Opens the given inventory category. */
final class UseAtStoreAction implements Action {
    private GardenScreen screen;
    private final int category;

    UseAtStoreAction(GardenScreen screen, int category) {
        this.screen = screen;
        this.category = category;
    }

    /**
     * Opens the shop on the category tab, then resets the dialog that offered it.
     */
    public final void perform() {
        screen.openShop(category, 0);
        main.GameCanvas.resetDialog();
    }
}
