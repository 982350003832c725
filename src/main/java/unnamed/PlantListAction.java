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
            plants = GameDataStore.getInstance().typeFiveEntries;
        } else {
            plants = GameDataStore.getInstance().farmTypeFiveEntries;
        }
        int n = plants.size();
        for (int i = 0; i < n; i++) {
            PlotItemEntry item = (PlotItemEntry) plants.elementAt(i);
            buttons.addElement(
                    new PlantListButton(this, new StringBuffer(String.valueOf(item.title))
                            .append("(").append(item.count).append(")").toString(),
                            new PlantSelectAction(this, item), item));
        }
        this.owner.showPlantMenu(buttons, 4);
    }
}
