/*
 * Hands the exit to the login screen given at construction by calling its onExit.
 */
package unnamed;

// "Thoát".
final class QuitGameAction implements Action {
    private final LoginScreen screen;

    QuitGameAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.onExit();
    }
}
