package unnamed;

/** Home button action. Shows a wait message and calls the screen's home handler. */
final class HomeAction implements Action {
    private GardenScreen screen;

    HomeAction(GardenScreen screen) {
        this.screen = screen;
    }

    /**
     * Shows the wait dialog, then runs onHome, which is empty unless overridden.
     */
    public final void perform() {
        main.GameCanvas.showInfoDialog("Xin chờ");
        screen.onHome();
    }
}
