/*
 * Friends button; its draw paints ChatBox avatar 5 at the given point and does not use the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Friends button drawing. */
final class FriendsButton extends TextItem {
    FriendsButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatar(graphics, x, y, 5);
    }
}
