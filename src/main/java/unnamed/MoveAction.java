/*
 * Forwards the move press to the screen's overridable onMove hook.
 */
package unnamed;

/** Move button action. */
final class MoveAction implements Action {
    private GardenScreen screen;

    MoveAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.onMove();
    }
}
