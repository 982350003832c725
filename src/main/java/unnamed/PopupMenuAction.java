/*
 * Builds a two-entry menu, the winners list and a wait-then-refresh, and opens it through the
 * shared GameCanvas menu; showItems without a mode places it at the left soft key.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/** Opens the event pop-up: the winners list (-52, 200) and a refresh (-62). */
final class PopupMenuAction implements Action {
    final GardenScreen screen;

    PopupMenuAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();
        items.addElement(new TextItem("Danh sách trúng thưởng", new WinnersListAction(this)));
        items.addElement(new TextItem("Làm mới", new WaitAndRefresh(this)));
        GameCanvas.menu.showItems(items);
    }
}
