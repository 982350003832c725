/*
 * Hint of kind 4 for the worm with this id: it shows that worm's title and cursor, or neither if
 * none is found.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WormEntry extends Hint{
    public WormEntry(int id){
		this.kind = 4;
		this.id = id;
		this.worm = GameDataStore.getInstance().getWorm(this.id);
		if(this.worm != null){
			this.title = this.worm.title;
		}
	}
	public final void drawCursor(Graphics g, int x, int y){
		if(this.worm != null){
			this.worm.drawCursor(g, x,y);
		}
	}

	private Worm worm;
}
