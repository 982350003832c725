/*
 * Menu entry that paints only ChatBox avatar 6 at (x, y). Its TextItem label is not drawn by this
 * method.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class GamesButton extends TextItem {
    GamesButton(FarmScreen screen, String label, Action action) {
        super(label, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatar(graphics, x, y, 6);
    }
}
