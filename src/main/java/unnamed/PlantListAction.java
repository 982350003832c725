package unnamed;

import java.util.Vector;

final class PlantListAction implements Action {
    final GardenScreen4 owner;

    PlantListAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        Vector buttons = new Vector();
        Vector plants;
        if (GardenScreen4.worldType == 0) {
            plants = GameDataStore.getInstance().typeFiveItems;
        } else {
            plants = GameDataStore.getInstance().loveTypeFiveItems;
        }
        int n = plants.size();
        for (int i = 0; i < n; i++) {
            PlotItemEntry item = (PlotItemEntry) plants.elementAt(i);
            buttons.addElement(
                    new PlantListButton(this, new StringBuffer(String.valueOf(item.title))
                            .append("(").append(item.quantity).append(")").toString(),
                            new FertilizeAction(this, item), item));
        }
        this.owner.openOrBuy(buttons, 4);
    }
}
