/*
 * Opens the operations menu with six entries in a fixed order: work, shop, warehouse, mini games,
 * personal and friends. The mini-games item comes from an accessor, and the other five are
 * FarmScreen fields.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowOperationsMenu implements Action {
    private FarmScreen screen;

    ShowOperationsMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();
        items.addElement(this.screen.workMenu);
        items.addElement(this.screen.shopMenu);
        items.addElement(this.screen.warehouseMenu);
        items.addElement(FarmScreen.getGameMiniMenu(this.screen));
        items.addElement(this.screen.personalMenu);
        items.addElement(this.screen.friendsMenu);
        GameCanvas.menu.showItems(items);
    }
}
