package unnamed;

final class ResetHomeScreen implements Action {
    ResetHomeScreen(FarmScreen screen) {
    }

    public final void perform() {
        FarmScreen.getInstance();
        FarmScreen.resetFarm();
    }
}
