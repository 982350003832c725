/*
 * A TextItem drawn as the shared panel image with the ToyEntry content's cursor on top. The panel
 * is drawn first so the cursor lies over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class PlantGalleryButton extends TextItem {
    private final ToyEntry plant;

    PlantGalleryButton(DecorationListAction sc, String label, Action a, ToyEntry item) {
        super(label, a);
        this.plant = item;
    }

    public final void draw(Graphics g, int gx, int gy) {
        g.drawImage(Assets.instance.panelImage, gx, gy, 0);
        this.plant.content.drawCursor(g, gx, gy);
    }
}
