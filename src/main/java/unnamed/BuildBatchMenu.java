/*
 * Opens the batch submenu for the farm reached through the parent BuildFarmMenu. Harvest-all and
 * water-all entries are always listed, and the batch coin-pick entry is added only in the Eden
 * world.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildBatchMenu implements Action {
    private BuildFarmMenu menu;

    BuildBatchMenu(BuildFarmMenu menu) {
        this.menu = menu;
    }

    public final void perform() {
        Vector items = new Vector();
        items.addElement(FarmScreen.getBatchHarvestMenu(this.menu.screen));
        items.addElement(FarmScreen.getBatchWaterMenu(this.menu.screen));
        if(FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
            items.addElement(FarmScreen.getBatchPickCoinsMenu(this.menu.screen));
        }

        GameCanvas.menu.showItems(items);
    }
}
