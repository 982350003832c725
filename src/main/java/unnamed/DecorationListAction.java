/*
 * Builds a gallery of placeable decorations from a type-three store list and passes it to the
 * owner's openOrBuy in mode 2. FarmScreen.worldType chooses between the Eden list and the love
 * list.
 */
package unnamed;

import java.util.Vector;

final class DecorationListAction implements Action {
    final FarmScreen owner;

    DecorationListAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        Vector buttons = new Vector();
        int n;
        // worldType is checked again inside the loop, so it must pick the same list there; n
        // bounds the elementAt index.
        if (FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
            n = GameDataStore.getInstance().typeThreeItems.size();
        } else {
            n = GameDataStore.getInstance().loveTypeThreeItems.size();
        }
        for (int i = 0; i < n; i++) {
            ToyEntry item;
            if (FarmScreen.worldType == GardenScreen.WORLD_EDEN) {
                item = (ToyEntry) GameDataStore.getInstance().typeThreeItems.elementAt(i);
            } else {
                item = (ToyEntry) GameDataStore.getInstance().loveTypeThreeItems.elementAt(i);
            }
            // Each label is the title followed by the quantity in brackets. For example, title
            // Lamp with quantity 3 gives "Lamp(3)". Each button's action places that entry.
            buttons.addElement(
                    new PlantGalleryButton(this,
                            new StringBuffer(String.valueOf(item.title))
                                    .append("(").append(item.quantity).append(")").toString(),
                            new PlaceToyAction(this, item), item));
        }
        this.owner.openOrBuy(buttons, 2);
    }
}
