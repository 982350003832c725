package unnamed;

// "Quên mật khẩu": switches the login screen to the forgot-password form.
final class FlagResetAction implements Action {
    private final LoginScreen screen;

    FlagResetAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.recoverMode = true;
        this.screen.registerMode = false;
        this.screen.confirmField.focused = false;
        this.screen.passwordField.focused = false;
        this.screen.accountField.focused = true;
        this.screen.centerCommand = this.screen.accountField.command;
        if (this.screen.accountField.y > this.screen.passwordField.y) {
            int y = this.screen.passwordField.y;
            this.screen.passwordField.y = this.screen.accountField.y;
            this.screen.accountField.y = y;
        }

        LoginScreen.resetLayout();
    }
}
