/*
 * A TextItem drawn as the shared panel image with the FertilizerItem's cursor on top. The panel is
 * drawn first so the cursor lies over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PlantListButton extends TextItem {
    private final FertilizerItem plant;

    PlantListButton(FertilizerListAction sc, String label, Action a, FertilizerItem item) {
        super(label, a);
        this.plant = item;
    }

    public final void draw(Graphics g, int gx, int gy) {
        g.drawImage(Assets.instance.panelImage, gx, gy, 0);
        this.plant.drawCursor(g, gx, gy);
    }
}
