/*
 * Warehouse entry of kind 8 that looks up its SpecialItem definition by id in GameDataStore,
 * copies its title and draws through it; when no definition is found the title stays unset and
 * drawCursor draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A special item in the warehouse (kind 8). */
public final class SpecialItemEntry extends Hint {
    public SpecialItem item;

    public SpecialItemEntry(int id) {
        this.kind = 8;
        this.id = id;
        this.item = GameDataStore.getInstance().getSpecialItem(id);
        if (this.item != null) {
            this.title = this.item.title;
        }
    }

    public final void drawCursor(Graphics g, int x, int y) {
        if (this.item != null) {
            this.item.drawCursor(g, x, y);
        }
    }
}
