package unnamed;

final class ResetState implements Action {
    private FarmScreen screen;

    ResetState(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.zone = 0;
        this.screen.rightCommand = this.screen.selectMenu;
        this.screen.centerCommand = this.screen.menuRoot;
        this.screen.moving = false;
        this.screen.leftCommand = this.screen.functionMenu;
    }
}
