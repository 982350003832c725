/*
 * Forwards the upgrade press to the screen's overridable onUpgrade hook.
 */
package unnamed;

/** Upgrade button action. */
final class UpgradeAction implements Action {
    private GardenScreen screen;

    UpgradeAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.onUpgrade();
    }
}
