/*
 * Shows a toy in an inventory slot, with its details looked up by id from GameDataStore and its
 * title taken from them. drawBack draws the highlight panel, the toy frame and a short three-copy
 * sparkle animation, and update restarts that sparkle on a period based on id. For id -99,
 * drawCursor draws the orb image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToyEntry extends Hint {
    /**
     * If no toy is found, content becomes null and the previous title stays.
     */
    public void setId(int id){
		this.id = id;
		this.content = GameDataStore.getInstance().getToy(this.id);
		if(this.content != null){
			this.title = this.content.title;
		}
	}
	public ToyEntry(int id){
		this.kind = 3;
		this.id = id;
		this.height = 21;
		this.width = 21;
		this.index = 0;
		this.content = GameDataStore.getInstance().getToy(this.id);
		if(this.content != null){
			this.title = this.content.title;
		}
	}

	/**
	 * Shared by all entries and built once, when the class loads, from Assets.instance, which must
	 * already be set by then.
	 */
	private static SpriteSheet animSprite;
	private int frameIndex = 0;
	private int tick = 0;
	

	public final void drawBack(Graphics g, int x, int y) {
        x -= 10;
        if (shown){
            Assets.instance.drawPanel(g,0,x,y + this.height/2,3);
        }        
		// Negative ids still get the panel but skip the toy and the sparkle.
		if(this.id < 0)
			return;		
        
        if (this.content != null) {
            this.content.bounds.drawAt(g, x, y, 0);
        }
		// Each step is held for 3 draws, since tick resets after passing 2, so the 7 steps take 21
		// draws and then stop until update resets frameIndex.
		if(frameIndex < 7){
			animSprite.drawFrame(frameOrder[frameIndex], x + 10, y + 5, 0, g);
			animSprite.drawFrame(frameOrder[frameIndex], x + 5, y + 0, 0, g);
			animSprite.drawFrame(frameOrder[frameIndex], x, y + 10, 0, g);
			tick ++;
			if(tick > 2){
				frameIndex ++;
				tick = 0;
			}
		}
        
    }
	
	public final void drawCursor(Graphics g, int x, int y){
		if(this.id == -99){
			int diffW = Math.abs(Assets.instance.orbImage.getWidth() - InventoryScreen.cellSize);
			int diffH = Math.abs(Assets.instance.orbImage.getHeight() - InventoryScreen.cellSize);
			g.drawImage(Assets.instance.orbImage, x +diffW/2, y + diffH/2, 20 );
			return;
		}
		if(this.content!= null)
            this.content.drawCursor(g, x,y);
	}
	
	public final void update() {
		if(this.id == -1){
			return;
		}
		++this.index;
		// restart the sparkle animation periodically
		if(this.index > 100 + this.id*3){
			this.index = 0;
			this.frameIndex = 0;
		}
	}

	public final void drawCard(Graphics g, int x, int y, int w, int h) {
	}
	/**
	 * Entries 0 and 6 stay 0, giving the step order 0,1,2,3,2,1,0.
	 */
	private static byte[] frameOrder = new byte[7];
    public ToyInfo content;
	public int width;
	public int height;

	static {
		frameOrder[1] = 1;
		frameOrder[2] = 2;
		frameOrder[3] = 3;
		frameOrder[4] = 2;
		frameOrder[5] = 1;
		animSprite = new SpriteSheet(Assets.instance.keyFrames[2], 7, 7);
	}
}
