package unnamed;

// "Nhớ"/"Không": toggles remember-me.
final class ToggleFlagAction implements Action {
    private final LoginScreen screen;

    ToggleFlagAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.rememberMe = !this.screen.rememberMe;
    }
}
