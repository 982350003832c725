package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildFarmSubMenu implements Action {
    private BuildFarmMenu screen;

    BuildFarmSubMenu(BuildFarmMenu menu) {
        this.screen = menu;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(GardenScreen4.getReapMenu(this.screen.screen));
        items.addElement(GardenScreen4.getWaterMenuB(this.screen.screen));
        if(GardenScreen4.worldType == 0) {
            items.addElement(GardenScreen4.getLoanMenuB(this.screen.screen));
        }

        GameCanvas.menu.showItems(items);
    }
}
