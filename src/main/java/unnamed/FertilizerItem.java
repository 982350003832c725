/*
 * Wraps a fertiliser looked up by id in GameDataStore as a kind-5 warehouse entry, copying its
 * title and passing cursor drawing to it; when the lookup gives null, no title is set and nothing
 * is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A fertiliser in the warehouse (kind 5). */
public class FertilizerItem extends Hint {
    public Fertilizer tool;

    public FertilizerItem(int id) {
        this.kind = 5;
        this.id = id;
        this.tool = GameDataStore.getInstance().getFertilizer(id);
        if (this.tool != null) {
            this.title = this.tool.title;
        }
    }

    public final void drawCursor(Graphics g, int x, int y) {
        if (this.tool != null) {
            this.tool.drawCursor(g, x, y);
        }
    }
}
