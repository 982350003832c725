package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowSideMenu implements Action {
    private FarmScreen screen;

    ShowSideMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(FarmScreen.getTienLenMenu(this.screen));
        items.addElement(FarmScreen.getPhomMenu(this.screen));
        items.addElement(FarmScreen.getSpinMenu(this.screen));
        GameCanvas.menu.showItems(items);
    }
}
