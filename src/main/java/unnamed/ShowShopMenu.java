package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowShopMenu implements Action {
    private GardenScreen4 screen;

    ShowShopMenu(GardenScreen4 screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(GardenScreen4.getInfoMenu(this.screen));
        items.addElement(GardenScreen4.getDiaryMenu(this.screen));
        items.addElement(Screen.shopItem);
        GameCanvas.menu.showItems(items);
    }
}
