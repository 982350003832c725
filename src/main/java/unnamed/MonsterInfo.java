package unnamed;

import javax.microedition.lcdui.Graphics;

/** A monster definition of the battle levels (kind 9 catalog, the "eggs" list). */
public final class MonsterInfo extends MessageBox {
    public int hp;
    public int power;
    public int reward;
    public short kind;

    public MonsterInfo() {
        // bounds is always allocated here, so callers only need to check its width.
        this.bounds = new SpriteFrame();
    }

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
    }
}
