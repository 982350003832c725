/*
 * Forwards the store press to the screen's overridable onStore hook.
 */
package unnamed;

/** Store button action. */
final class StoreItemAction implements Action {
    private GardenScreen screen;

    StoreItemAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.onStore();
    }
}
