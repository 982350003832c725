package unnamed;

final class SyncScreen implements Action {
    private GardenScreen4 screen;

    SyncScreen(GardenScreen4 screen) {
        this.screen = screen;
    }

    public final void perform() {
        if(this.screen.currentMenu != GardenScreen4.getActionMenu(this.screen)) {
            this.screen.currentMenu = GardenScreen4.getActionMenu(this.screen);
        }

        GardenScreen4.getActionMenu(this.screen).action.perform();
        if(!this.screen.visiting) {
            this.screen.selectedMenu = GardenScreen4.getBackMenu(this.screen);
        } else {
            this.screen.selectedMenu = this.screen.homeMenu;
        }

    }
}
