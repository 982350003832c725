package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Pet extends MessageBox {

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
    }
	
	public Pet() {
        this.bounds = new SpriteFrame();
    }
}
