/*
 * Pot choice button that buildItemMenu builds for one Pot. Its draw paints the shared slot frame,
 * then the pot info's cursor image at the same point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Pot button with image. */
final class PotItemButton extends TextItem {
    private GardenScreen screen;
    private final Pot item;

    PotItemButton(GardenScreen screen, String text, Action action, Pot item) {
        super(text, action);
        this.screen = screen;
        this.item = item;
    }

    public final void draw(Graphics graphics, int x, int y) {
        GardenScreen.drawSlotFrame(graphics, x, y);
        item.potInfo.drawCursor(graphics, x, y);
    }
}
