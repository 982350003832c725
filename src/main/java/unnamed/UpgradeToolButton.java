/*
 * A TextItem whose draw paints ChatBox small avatar 3 at the given point instead of the label
 * text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class UpgradeToolButton extends TextItem {
    UpgradeToolButton(FarmScreen sc, String label, Action a) {
        super(label, a);
    }

    public final void draw(Graphics g, int gx, int gy) {
        ChatBox.drawAvatarSmall(g, gx, gy, 3);
    }
}
