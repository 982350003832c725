/*
 * Draws a list entry with its title on the left and, at the right, a slot icon chosen by 3 -
 * level; level 1 gives icon 2.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RoomInfo extends MessageBox {

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
        BitmapFont.drawColoredText(g, this.title, x + 2, y + (h >> 1), 10241037, 6);
        ChatBox.drawSlotIcon(g, x + w - 30, y + h / 2 - 5, 3 - this.level);

    }
    public byte level;
    public byte avatarId;
    public int count = 0;
}
