/*
 * Lists fertilizer items as buttons that fertilize with the chosen item, then passes them to the
 * owner's openOrBuy in mode 4. worldType chooses between the Eden and love type-five lists.
 */
package unnamed;

import java.util.Vector;

final class FertilizerListAction implements Action {
    final FarmScreen owner;

    FertilizerListAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        Vector buttons = new Vector();
        Vector plants;
        if (FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
            plants = GameDataStore.getInstance().typeFiveItems;
        } else {
            plants = GameDataStore.getInstance().loveTypeFiveItems;
        }
        // An empty list still reaches openOrBuy, with an empty button vector.
        int n = plants.size();
        for (int i = 0; i < n; i++) {
            FertilizerItem item = (FertilizerItem) plants.elementAt(i);
            // Each label is the title followed by the quantity in brackets, for example
            // "title(2)".
            buttons.addElement(
                    new PlantListButton(this, new StringBuffer(String.valueOf(item.title))
                            .append("(").append(item.quantity).append(")").toString(),
                            new FertilizeAction(this, item), item));
        }
        this.owner.openOrBuy(buttons, 4);
    }
}
