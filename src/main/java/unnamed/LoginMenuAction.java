package unnamed;

// Left soft key "Menu" of the login screen.
final class LoginMenuAction implements Action {
    private final LoginScreen screen;

    LoginMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.buildMenu();
    }
}
