/*
 * Leaves decoration mode by setting zone back to 0, restoring all three soft-key commands and
 * clearing the moving flag, which undoes what DecorateAction sets.
 */
package unnamed;

final class CloseDecorationAction implements Action {
    private FarmScreen screen;

    CloseDecorationAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.zone = 0;
        this.screen.rightCommand = this.screen.farmMenu;
        this.screen.centerCommand = this.screen.mainMenu;
        this.screen.moving = false;
        this.screen.leftCommand = this.screen.operationsMenu;
    }
}
