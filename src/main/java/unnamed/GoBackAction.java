/*
 * Closes the screen held by the given BuildMainMenu.
 */
package unnamed;

final class GoBackAction implements Action {
    private BuildMainMenu screen;

    GoBackAction(BuildMainMenu scr) {
        this.screen = scr;
    }

    public final void perform() {
        this.screen.screen.close();
    }
}
