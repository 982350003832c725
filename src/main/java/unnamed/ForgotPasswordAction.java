package unnamed;

// "Quên mật khẩu": switches the login screen to the forgot-password form.
final class ForgotPasswordAction implements Action {
    private final LoginScreen screen;

    ForgotPasswordAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // the register form's layout, in recover mode
        new ShowRegisterAction(this.screen).perform();
        // These flags are set after ShowRegisterAction runs, so they are the values left in place.
        this.screen.registerMode = false;
        this.screen.recoverMode = true;
    }
}
