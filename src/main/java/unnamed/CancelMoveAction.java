/*
 * Leaves a pending plot action by putting the operations and farm menus back on the soft keys and
 * clearing the remembered seed, the remembered pot and water mode.
 */
package unnamed;

final class CancelMoveAction implements Action {
    private FarmScreen screen;

    CancelMoveAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.leftCommand = this.screen.operationsMenu;
        this.screen.rightCommand = this.screen.farmMenu;
        FarmScreen.setLastSeedId(this.screen, -1);
        FarmScreen.setLastPotId(this.screen, -1);
        FarmScreen.setWaterMode(this.screen, false);
    }
}
