package unnamed;

final class FarmOperateAction implements Action {
    private GardenScreen4 screen;

    FarmOperateAction(GardenScreen4 screen) {
        this.screen = screen;
    }

    public final void perform() {
        if(this.screen.leftCommand != GardenScreen4.getActionMenu(this.screen)) {
            this.screen.leftCommand = GardenScreen4.getActionMenu(this.screen);
        }

        GardenScreen4.getActionMenu(this.screen).target.perform();
        if(!this.screen.visiting) {
            this.screen.rightCommand = GardenScreen4.getBackMenu(this.screen);
        } else {
            this.screen.rightCommand = this.screen.homeMenu;
        }

    }
}
