/*
 * An item whose description adds a usage-duration line after the base lines when durationDays is
 * positive; the constructor gives it a fresh SpriteFrame for bounds, and drawCard draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class UsableItem extends MessageBox {
	public short durationDays;

	public UsableItem() {
		this.bounds = new SpriteFrame();
	}

	public final void drawCard(Graphics graphics, int x, int y, int cardWidth, int cardHeight) {
	}

	protected final int buildLines() {
		super.buildLines();
		if (this.durationDays > 0) {
			this.lines.addElement(
					new StringBuffer("Sử dụng trong ").append(this.durationDays).append(" ngày").toString());
		}
		return 70;
	}
}
