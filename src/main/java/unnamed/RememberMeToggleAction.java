/*
 * Inverts the login screen's rememberMe flag; nothing is sent or stored here.
 */
package unnamed;

// "Nhớ"/"Không": toggles remember-me.
final class RememberMeToggleAction implements Action {
    private final LoginScreen screen;

    RememberMeToggleAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.rememberMe = !this.screen.rememberMe;
    }
}
