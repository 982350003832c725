/*
 * Move button; its draw paints ChatBox small avatar 9 at the given point and does not use the
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Move button drawing. */
final class MoveButton extends TextItem {
    MoveButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatarSmall(graphics, x, y, 9);
    }
}
