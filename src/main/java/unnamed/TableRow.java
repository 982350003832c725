/*
 * Draws one table row: an icon and the label, then a right-aligned run of 20-pixel slot icons.
 * count of them are drawn as type 3 and the rest, up to the larger of maxCount and count, as type
 * 0. A small icon is added when hasPassword is set, and the stake is centred below when it is
 * positive.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TableRow extends MessageBox {
	public byte count;
	public byte maxCount;
	public boolean hasPassword;
	public int stake;
	public String label;

	public TableRow() {
		this.maxCount = 4;
	}

	public final void drawCard(Graphics graphics, int x, int y, int cardWidth, int cardHeight) {
		int midY = y + (cardHeight >> 1);
		graphics.drawRegion(Assets.instance.fontImage, 0, 0, 19, 13, 0, x + 19, y + 17, 10);
		BitmapFont.drawColoredText(graphics, this.label, x + 20, midY, 10241037, 6);
		int rowY = y + ((cardHeight - 13) / 2);
		byte total = (this.maxCount > this.count) ? this.maxCount : this.count;
		// Example: with x 0, cardWidth 200 and 4 slots, the icons start at 200-5-80 = 115 and end
		// at 195.
		int iconX = (x + cardWidth) - 5 - (total * 20);
		int index;
		for (index = 0; index < this.count; index++) {
			ChatBox.drawSlotIcon(graphics, iconX, rowY, 3);
			iconX += 20;
		}
		for (; index < total; index++) {
			ChatBox.drawSlotIcon(graphics, iconX, rowY, 0);
			iconX += 20;
		}
		if (this.hasPassword) {
			graphics.drawRegion(Assets.instance.fontImage, 94, 9, 9, 11, 0, cardWidth + 1, y + 7, 3);
		}
		if (this.stake > 0) {
			BitmapFont.drawYellowText(graphics, String.valueOf(this.stake), x + (cardWidth / 2), rowY + 17, 3);
		}
	}
}
