/*
 * Enters decoration mode on the menu's farm. Zone becomes 1, the centre command is removed, and
 * the close and operate menus go on the right and left keys.
 */
package unnamed;

final class DecorateAction implements Action {
    private BuildFarmMenu menu;

    DecorateAction(BuildFarmMenu menu) {
        this.menu = menu;
    }

    public final void perform() {
        // With rowCount of 1 or less, nothing on the screen changes.
        if(this.menu.screen.rowCount > 1) {
            this.menu.screen.zone = 1;
            this.menu.screen.centerCommand = null;
            this.menu.screen.rightCommand = FarmScreen.getCloseMenu(this.menu.screen);
            this.menu.screen.leftCommand = FarmScreen.getOperateMenu(this.menu.screen);
        }

    }
}
