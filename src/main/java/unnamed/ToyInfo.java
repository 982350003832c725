/*
 * Builds the text lines and cursor image for a toy, including a special orb entry made by the byte
 * constructor with id -99. setPermanent picks the cost in rewards[1] and refreshes. buildLines
 * then chooses lines by id and by whether the toy is permanent, adds the extra text split on "||",
 * and returns 100 if permanent or 70 if not.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToyInfo extends MessageBox {

    protected final int buildLines() {
        if (this.id == -99) {
            this.lines.addElement("M\u1edf t\u1ea7ng m\u00e2y m\u1edbi");
            if (this.rewards[0] > 0) {
                this.lines.addElement(new StringBuffer().append("Gold ").append(this.rewards[0]).toString());
            }
        } else {
            // The heart line replaces the gold line only for a permanent toy with hearts;
            // otherwise gold shows if positive.
            if (this.permanent && this.heartCount > 0) {
                this.lines.addElement(new StringBuffer().append("Tim ").append(this.heartCount).toString());
            } else if (this.rewards[0] > 0){
                this.lines.addElement(new StringBuffer().append("Gold ").append(this.rewards[0]).toString());
            }
            
            if (this.rewards[1] > 0) {
                this.lines.addElement(new StringBuffer().append("Dina ").append(this.rewards[1]).toString());
            }
            if (this.permanent) {
                this.lines.addElement(new StringBuffer().append("Chung th\u1ee7y ").append(this.totalLifetime).toString());
                this.lines.addElement(new StringBuffer().append("Th\u1eddi h\u1ea1n ").append(this.durationHours).append(" gi\u1edd").toString());
            }
        }
        // "A||B" adds two lines, A and B.
        if (this.extraText != null && this.extraText.length() > 0) {
            String[] parts = BitmapFont.splitByDelimiter(this.extraText, "||");
            for (int i = 0; i < parts.length; ++i) {
                this.lines.addElement(parts[i]);
            }
        }
        if (this.permanent) {
            return 100;
        }
        return 70;
    }

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
    }

    /**
     * rewards[1] and permanent are set before refresh because buildLines reads both.
     */
    public final void setPermanent(boolean permanent) {
        this.rewards[1] = this.goldCost;
        if (permanent) {
            this.rewards[1] = this.dinaCost;
        }
        this.permanent = permanent;
        this.refresh();
    }
	
	/**
	 * Anchor 20 is TOP|LEFT, so the orb is offset by half the size gap to centre it in the cell;
	 * other toys use the parent's cursor drawing.
	 */
	public final void drawCursor(Graphics g, int x, int y){
		if(this.id == -99){
			int diffW = Math.abs(Assets.instance.orbImage.getWidth() - InventoryScreen.cellSize);
			int diffH = Math.abs(Assets.instance.orbImage.getHeight() - InventoryScreen.cellSize);
			g.drawImage(Assets.instance.orbImage, x +diffW/2, y + diffH/2, 20 );
			return;
		}
		super.drawCursor(g,x,y);
	}
    public String extraText;
    public int heartCount;
    public int durationHours;
    public int totalLifetime;
    public int cost;
    public int bonus;
    public int goldCost;
    public int dinaCost;
    private boolean permanent;
    public byte currencyType;
    public byte state;
	
	public ToyInfo(byte kind){
		this.bounds = new SpriteFrame();
		this.type = 3;
		this.id = -99;
		this.title = "Ng\u1ecdc th\u1ea7n";
		this.text = "1,2,5,4,8";
		this.extraText = "";
		this.setPermanent(false);
	}
	
	public ToyInfo(){
		this.bounds = new SpriteFrame();
	}
}
