/*
 * Entry that has an empty sprite frame and draws nothing in its card.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Worm extends MessageBox {

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
    }
	
	public Worm() {
        this.bounds = new SpriteFrame();
    }
}
