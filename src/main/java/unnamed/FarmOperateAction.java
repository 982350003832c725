/*
 * Puts the action menu on the left soft key and runs that menu's own action at once. The right key
 * then gets the back menu on the player's own farm, or the home menu while visiting.
 */
package unnamed;

final class FarmOperateAction implements Action {
    private FarmScreen screen;

    FarmOperateAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        // The left command is replaced only when it differs, so an action menu that is already
        // installed stays in place.
        if(this.screen.leftCommand != FarmScreen.getActionMenu(this.screen)) {
            this.screen.leftCommand = FarmScreen.getActionMenu(this.screen);
        }

        FarmScreen.getActionMenu(this.screen).target.perform();
        if(!this.screen.visiting) {
            this.screen.rightCommand = FarmScreen.getBackMenu(this.screen);
        } else {
            this.screen.rightCommand = this.screen.homeMenu;
        }

    }
}
