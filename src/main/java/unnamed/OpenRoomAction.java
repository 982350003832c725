package unnamed;

// "Đăng ký": pick a server from the list, then register (LoginScreen.register).
final class OpenRoomAction implements Action {
    private final LoginScreen screen;

    OpenRoomAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.showServerList(new TextItem("OK", new ConfirmLoginAction(this.screen, 2)));
    }
}
