/*
 * Builds the farm submenu opened from FarmScreen, and every child action receives this object so
 * it can reach the shared screen field. The cloud-infrastructure entry needs infraLevel above
 * zero, and the pets entry appears only in the Eden world.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildFarmMenu implements Action {
    /**
     * Read by the batch, decorate and feed actions to reach the farm they act on.
     */
    final FarmScreen screen;

    BuildFarmMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();
        if(this.screen.infraLevel > 0) {
            items.addElement(new TextItem("Hạ tầng mây", new OpenCloudInfraAction(this)));
        }
        items.addElement(new TextItem("Hàng Loạt", new BuildBatchMenu(this)));
        items.addElement(new TextItem("Trang trí", new DecorateAction(this)));
        if(FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
            items.addElement(new TextItem("Vật nuôi", new FeedAnimal(this)));
        }

        GameCanvas.menu.showItems(items, 1);
    }
}
