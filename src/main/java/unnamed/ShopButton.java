package unnamed;

import javax.microedition.lcdui.Graphics;

/** Storage button drawing. */
final class ShopButton extends TextItem {
    ShopButton(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void draw(Graphics graphics, int x, int y) {
        ChatBox.drawAvatar(graphics, x, y, 2);
    }
}
