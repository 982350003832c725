package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowSideMenu implements Action {
    private GardenScreen4 screen;

    ShowSideMenu(GardenScreen4 screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(GardenScreen4.getAdvanceMenu(this.screen));
        items.addElement(GardenScreen4.getCardMenu(this.screen));
        items.addElement(GardenScreen4.getSpinMenu(this.screen));
        GameCanvas.menu.showItems(items);
    }
}
