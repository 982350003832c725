package unnamed;

final class ResetViewState implements Action {
    private FarmScreen screen;

    ResetViewState(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.leftCommand = this.screen.operationsMenu;
        this.screen.rightCommand = this.screen.farmMenu;
        FarmScreen.setLastSeedId(this.screen, -1);
        FarmScreen.setLastPotId(this.screen, -1);
        FarmScreen.setWaterMode(this.screen, false);
    }
}
