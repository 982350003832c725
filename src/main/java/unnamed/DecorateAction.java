package unnamed;

final class DecorateAction implements Action {
    private BuildFarmMenu screen;

    DecorateAction(BuildFarmMenu menu) {
        this.screen = menu;
    }

    public final void perform() {
        if(this.screen.screen.rowCount > 1) {
            this.screen.screen.zone = 1;
            this.screen.screen.centerCommand = null;
            this.screen.screen.rightCommand = FarmScreen.getCloseMenu(this.screen.screen);
            this.screen.screen.leftCommand = FarmScreen.getOperateMenu(this.screen.screen);
        }

    }
}
