/*
 * Holds a server host and draws only its title, 10 pixels in and centred vertically.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ServerEntry extends MessageBox {

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
        BitmapFont.drawColoredText(g, this.title, x + 10, y + h / 2, 10241037, 6);
    }
    public String host;
}
