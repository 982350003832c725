package unnamed;

final class ResetState implements Action {
    private FarmScreen screen;

    ResetState(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.zone = 0;
        this.screen.rightCommand = this.screen.farmMenu;
        this.screen.centerCommand = this.screen.mainMenu;
        this.screen.moving = false;
        this.screen.leftCommand = this.screen.operationsMenu;
    }
}
