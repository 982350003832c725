/*
 * Menu entry that paints only ChatBox avatar 10 at (x, y). The label handed to TextItem is not
 * drawn by this method.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DiaryButton extends TextItem {
    DiaryButton(FarmScreen screen, String label, Action action) {
        super(label, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatar(graphics, x, y, 10);
    }
}
