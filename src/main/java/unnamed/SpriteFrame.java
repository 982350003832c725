/*
 * Describes one frame's rectangle inside a big image from GameDataStore and draws it anchored at
 * its top-left corner (20 is MIDP TOP | LEFT).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteFrame
{
	public int regionId;
	public int width;
	public int height;
	public int srcX;
	public int srcY;
	public int offsetX;
	public int offsetY;

	/**
	 * Adds the frame's offsets. For transform 2 (MIDP TRANS_MIRROR), x is pulled back by 2*offsetX
	 * + width, so with offset 3 and width 10 at x 50 the frame spans 37 to 47. drawAt ignores the
	 * offsets.
	 */
	public final void draw(final Graphics graphics, final int x, final int y, final int transform)
	{
		graphics.drawRegion(GameDataStore.getInstance().getBigImage(this.regionId),
				this.srcX, this.srcY, this.width, this.height, transform, x
						+ this.offsetX
						- ((transform == 2) ? ((this.offsetX << 1) + this.width)
								: 0), y + this.offsetY, 20);
	}

	public final void drawAt(final Graphics graphics, final int x, final int y, final int transform)
	{
		graphics.drawRegion(GameDataStore.getInstance().getBigImage(this.regionId),
				this.srcX, this.srcY, this.width, this.height, transform, x, y, 20);
	}
}
