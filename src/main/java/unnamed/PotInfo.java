/*
 * Builds the text lines and cursor image for a pot item. buildLines first adds the reward lines,
 * then adds lines picked by mode, and returns 80 for mode 1 and 100 for any other mode. setMode
 * stores the mode and refreshes, so the lines are rebuilt.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PotInfo extends MessageBox {

    protected final int buildLines() {

        this.appendRewards();
        // Mode 1 shows only the level line. Every other mode shows the development-loss line,
        // followed by exp and gold lines in mode 0 or the heart line in any other mode.
        if (this.mode == 1) {
            this.lines.addElement(new StringBuffer().append("M\u00e1u: ").append(this.level).toString());
            return 80;
        }
        this.lines.addElement(new StringBuffer().append("Gi\u1ea3m ").append(this.developmentLoss).append("% Ph\u00e1t tri\u1ec3n").toString());
        if (this.mode == 0) {
            this.lines.addElement(new StringBuffer().append("T\u0103ng ").append(this.expBonus).append("% Kinh nghi\u1ec7m").toString());
            this.lines.addElement(new StringBuffer().append("T\u0103ng ").append(this.goldBonus).append("% Gold").toString());
        } else {
            this.lines.addElement(new StringBuffer().append("T\u0103ng ").append(this.heartBonus).append("% ra tim").toString());
        }
        return 100;
    }

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
    }

    public final void setMode(int mode) {
        this.mode = mode;
        this.refresh();
    }

    /**
     * diffW and diffH are the absolute gaps between the frame size and the cell size; halving them
     * centres the frame, e.g. frame 30 in a 20 cell gives an offset of 5.
     */
    public final void drawCursor(Graphics g, int x, int y) {
        int diffW = Math.abs(this.bounds.width - InventoryScreen.cellSize);
        int diffH = Math.abs(this.bounds.height - InventoryScreen.cellSize);
        // Anchor 17 is HCENTER|TOP, so the egg is centred across the cell and placed the full
        // diffH down.
        g.drawImage(Assets.instance.eggImage, x + InventoryScreen.cellSize / 2, y + diffH, 17);
        this.bounds.drawAt(g, x + diffW / 2, y + diffH / 2, 0);
    }
    public byte kind;
    public short power;
    public short speed;
    public short defense;
    public short developmentLoss;
    public short expBonus;
    public short goldBonus;
    public int amount;
    public short level;
    public int heartBonus;
    private int mode;

    public PotInfo() {
        this.bounds = new SpriteFrame();
    }
}
