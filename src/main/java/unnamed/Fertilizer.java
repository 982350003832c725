/*
 * Holds a fertiliser's data for the shop and warehouse lists, keeping its reduction value and
 * timed flag on top of the MessageBox display.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** A fertiliser definition (kind 5 catalog). */
public final class Fertilizer extends MessageBox {
    public byte reduction;
    private boolean timed;

    public Fertilizer() {
        this.bounds = new SpriteFrame();
    }

    public final void setTimed(boolean timed) {
        // Changing the flag refreshes the box so the displayed item matches the new value.
        this.timed = timed;
        this.refresh();
    }

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
    }
}
