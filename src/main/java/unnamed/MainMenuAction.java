/*
 * Popup menu for a ListScreen: refresh and find-table entries bound to owner, then the shared
 * GameTable ranking and achievement buttons, shown through main.GameCanvas.menu starting at index
 * 0.
 */
package unnamed;

import java.util.Vector;

/**
 * Opens the popup menu of a list screen.
 */
final class MainMenuAction implements Action {
    final ListScreen owner;

    MainMenuAction(ListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector menuItems = new Vector();
        menuItems.addElement(new TextItem("Cập nhật", new RefreshTableListAction(this)));
        menuItems.addElement(new TextItem("Tìm bàn chơi", new FindTableAction(this)));
        menuItems.addElement(GameTable.rankingButton);
        menuItems.addElement(GameTable.achievementButton);
        main.GameCanvas.menu.showItems(menuItems, 0);
    }
}
