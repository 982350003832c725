/*
 * Catalog definition for special items, built with its own empty sprite frame; draw just delegates
 * to drawCursor, and drawCard draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A special item definition (kind 8 catalog). */
public final class SpecialItem extends MessageBox {
    public SpecialItem() {
        this.bounds = new SpriteFrame();
    }

    public final void draw(Graphics g, int x, int y) {
        this.drawCursor(g, x, y);
    }

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
    }
}
