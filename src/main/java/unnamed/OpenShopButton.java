/*
 * Shop button; its draw paints ChatBox avatar 1 at the given point and does not use the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Open shop button drawing. */
final class OpenShopButton extends TextItem {
    OpenShopButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatar(graphics, x, y, 1);
    }
}
