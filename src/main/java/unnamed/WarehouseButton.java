/*
 * Warehouse button; its draw paints ChatBox avatar 2 at the given point and does not use the
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Storage button drawing. */
final class WarehouseButton extends TextItem {
    WarehouseButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatar(graphics, x, y, 2);
    }
}
