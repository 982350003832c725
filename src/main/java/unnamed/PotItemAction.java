package unnamed;

/** Places the chosen pot on the selected plot. */
final class PotItemAction implements Action {
    private GardenScreen screen;
    private final Pot item;

    PotItemAction(GardenScreen screen, Pot item) {
        this.screen = screen;
        this.item = item;
    }

    /**
     * Only the pot's id reaches the garden screen.
     */
    public final void perform() {
        screen.onPotChosen(item.id);
    }
}
