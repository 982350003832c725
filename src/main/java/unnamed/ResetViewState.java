package unnamed;

final class ResetViewState implements Action {
    private FarmScreen screen;

    ResetViewState(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.leftCommand = this.screen.functionMenu;
        this.screen.rightCommand = this.screen.selectMenu;
        FarmScreen.resetFertilizeId(this.screen, -1);
        FarmScreen.resetWaterId(this.screen, -1);
        FarmScreen.setBusy(this.screen, false);
    }
}
