package unnamed;

// "Đăng nhập": pick a server from the list, then log in (LoginScreen.login).
final class OpenChatAction implements Action {
    private final LoginScreen screen;

    OpenChatAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.showServerList(new TextItem("OK", new ConfirmLoginAction(this.screen, 1)));
    }
}
