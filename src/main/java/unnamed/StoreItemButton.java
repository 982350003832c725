/*
 * Store button; its draw paints ChatBox small avatar 13 at the given point and does not use the
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Store button drawing. */
final class StoreItemButton extends TextItem {
    StoreItemButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatarSmall(graphics, x, y, 13);
    }
}
