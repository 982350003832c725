/*
 * Returns to the player's farm through the static FarmScreen.resetFarm.
 */
package unnamed;

final class GoHomeAction implements Action {
    GoHomeAction(FarmScreen screen) {
    }

    public final void perform() {
        FarmScreen.resetFarm();
    }
}
