/*
 * Builds the flower sub-menu from the crop list of the current world. That is the guard list when
 * the last garden screen shown was the guard one, and otherwise the Eden or love list chosen by
 * FarmScreen.worldType. Each crop becomes a button labelled title(quantity), so a quantity of 4
 * ends in "(4)". An empty list opens the buy hint on shop tab 1 instead.
 */
package unnamed;

import java.util.Vector;

/** Flower button action. Builds the item selection sub-menu. */
final class FlowerListAction implements Action {
    final GardenScreen screen;

    FlowerListAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();
        Vector list;
        if (GardenScreen.screenType != GardenScreen.WORLD_GUARD) {
            if (FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
                list = GameDataStore.getInstance().typeZeroItems;
            } else {
                list = GameDataStore.getInstance().loveTypeZeroItems;
            }
        } else {
            list = GameDataStore.getInstance().guardTypeZeroItems;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Crop crop = (Crop) list.elementAt(index);
            items.addElement(new FlowerItemButton(this, new StringBuffer(String.valueOf(crop.title)).append("(").append(crop.quantity).append(")").toString(), new FlowerItemAction(this, crop), crop));
        }
        screen.openOrBuy(items, 1);
    }
}
