package unnamed;

// "Đăng nhập": pick a server from the list, then log in (LoginScreen.login).
final class PickServerToLoginAction implements Action {
    private final LoginScreen screen;

    PickServerToLoginAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Mode 1 makes ConfirmServerAction log in once a server is chosen.
        this.screen.showServerList(new TextItem("OK", new ConfirmServerAction(this.screen, 1)));
    }
}
