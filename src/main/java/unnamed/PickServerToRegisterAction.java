package unnamed;

// "Đăng ký": pick a server from the list, then register (LoginScreen.spawnParticles).
final class PickServerToRegisterAction implements Action {
    private final LoginScreen screen;

    PickServerToRegisterAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // Mode 2 makes ConfirmServerAction register once a server is chosen, unlike mode 1.
        this.screen.showServerList(new TextItem("OK", new ConfirmServerAction(this.screen, 2)));
    }
}
