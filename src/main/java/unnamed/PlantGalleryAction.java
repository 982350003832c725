package unnamed;

import java.util.Vector;

final class PlantGalleryAction implements Action {
    final GardenScreen4 owner;

    PlantGalleryAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        Vector buttons = new Vector();
        int n;
        if (GardenScreen4.worldType == 0) {
            n = GameDataStore.getInstance().typeThreeItems.size();
        } else {
            n = GameDataStore.getInstance().loveTypeThreeItems.size();
        }
        int i = 0;
        for (; i < n; i++) {
            ToyEntry item;
            if (GardenScreen4.worldType == 0) {
                item = (ToyEntry) GameDataStore.getInstance().typeThreeItems.elementAt(i);
            } else {
                item = (ToyEntry) GameDataStore.getInstance().loveTypeThreeItems.elementAt(i);
            }
            buttons.addElement(
                    new PlantGalleryButton(this,
                            new StringBuffer(String.valueOf(item.title))
                                    .append("(").append(item.quantity).append(")").toString(),
                            new PlaceToyAction(this, item), item));
        }
        this.owner.openOrBuy(buttons, 2);
    }
}
