package unnamed;

// Left soft key "Menu" of the login screen.
final class RefreshAction implements Action {
    private final LoginScreen screen;

    RefreshAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.buildMenu();
    }
}
