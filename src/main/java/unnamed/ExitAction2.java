package unnamed;

// "Thoát".
final class ExitAction2 implements Action {
    private final LoginScreen screen;

    ExitAction2(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.onExit();
    }
}
