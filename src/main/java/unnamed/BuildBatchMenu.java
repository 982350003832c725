package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildBatchMenu implements Action {
    private BuildFarmMenu screen;

    BuildBatchMenu(BuildFarmMenu menu) {
        this.screen = menu;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(FarmScreen.getBatchHarvestMenu(this.screen.screen));
        items.addElement(FarmScreen.getBatchWaterMenu(this.screen.screen));
        if(FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
            items.addElement(FarmScreen.getBatchPickCoinsMenu(this.screen.screen));
        }

        GameCanvas.menu.showItems(items);
    }
}
