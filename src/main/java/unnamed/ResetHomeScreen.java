package unnamed;

final class ResetHomeScreen implements Action {
    ResetHomeScreen(GardenScreen4 screen) {
    }

    public final void perform() {
        GardenScreen4.getInstance();
        GardenScreen4.resetFarm();
    }
}
