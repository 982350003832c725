/*
 * Opens the personal submenu with the farm's ranking and diary entries, followed by the shop item
 * shared through Screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowPersonalMenu implements Action {
    private FarmScreen screen;

    ShowPersonalMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();
        items.addElement(FarmScreen.getRankingMenu(this.screen));
        items.addElement(FarmScreen.getDiaryMenu(this.screen));
        items.addElement(Screen.shopItem);
        GameCanvas.menu.showItems(items);
    }
}
