package unnamed;

final class ResetViewState implements Action {
    private GardenScreen4 screen;

    ResetViewState(GardenScreen4 screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.leftCommand = this.screen.functionMenu;
        this.screen.rightCommand = this.screen.selectMenu;
        GardenScreen4.resetFertilizeId(this.screen, -1);
        GardenScreen4.resetWaterId(this.screen, -1);
        GardenScreen4.setBusy(this.screen, false);
    }
}
