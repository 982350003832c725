/*
 * Button whose label and action go to TextItem. Its draw paints ChatBox small avatar 8 at the
 * given point and does not use the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Flower button drawing. */
final class FlowerButton extends TextItem {
    FlowerButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatarSmall(graphics, x, y, 8);
    }
}
