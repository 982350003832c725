/*
 * Upgrade button; its draw paints ChatBox small avatar 10 at the given point and does not use the
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Upgrade button drawing. */
final class UpgradeButton extends TextItem {
    UpgradeButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatarSmall(graphics, x, y, 10);
    }
}
