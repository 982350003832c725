/*
 * Opens the mini-game submenu with three entries in a fixed order: the TienLen, Phom and spin
 * items taken from the FarmScreen accessors for this screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowGamesMenu implements Action {
    private FarmScreen screen;

    ShowGamesMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();
        items.addElement(FarmScreen.getTienLenMenu(this.screen));
        items.addElement(FarmScreen.getPhomMenu(this.screen));
        items.addElement(FarmScreen.getSpinMenu(this.screen));
        GameCanvas.menu.showItems(items);
    }
}
