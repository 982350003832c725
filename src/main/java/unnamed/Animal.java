/*
 * Builds an animal's description lines and draws its cursor icon. Ids below 100 get lines for the
 * catch worm and food worm titles plus two day counts. Higher ids get an hours line and a fixed
 * bonus line. The reward lines from appendRewards always come first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Animal extends AnimatedSprite {
	public short catchWormId;
	public byte daysUntilLeave;
	public short foodWormId;
	public byte healthBonus;
	public byte daysAlive;

	protected final int buildLines() {
		appendRewards();
		if (this.id < 100) {
			Tip foodItemA;
			// Each worm line is added only when the store resolves that worm id; an unknown id
			// just drops that line.
			if ((foodItemA = GameDataStore.getInstance().getWorm(this.catchWormId)) != null) {
				this.lines.addElement(new StringBuffer("Bắt ").append(foodItemA.title).toString());
			}
			Tip foodItemB;
			if ((foodItemB = GameDataStore.getInstance().getWorm(this.foodWormId)) != null) {
				this.lines.addElement(new StringBuffer("Cho ăn 1 ").append(foodItemB.title).append(" /ngày")
						.toString());
			}
			this.lines.addElement(
					new StringBuffer("Đói ").append(this.daysUntilLeave).append(" ngày sẽ bay mất").toString());
			this.lines.addElement(new StringBuffer("Sống trong ").append(this.daysAlive).append(" ngày").toString());
		} else {
			this.lines.addElement(new StringBuffer("Sống trong ").append(this.daysAlive).append(" giờ").toString());
			this.lines.addElement("Tăng 5% tỉ lệ ra tim.");
		}
		return 100;
	}

	public final void drawCard(Graphics graphics, int x, int y, int cardWidth, int cardHeight) {
	}

	/**
	 * For ids below 100, body and shadow frame 0 are offset by totalFrames and loopDelay, which
	 * setStats reads from the last two stats fields; other ids draw only shadow frame 0 at a fixed
	 * 16,16 offset.
	 */
	public final void drawCursor(Graphics graphics, int x, int y) {
		if (this.id < 100) {
			bodyParts[0].draw(graphics, x + this.totalFrames, y + this.loopDelay, 0);
			this.shadowParts[0].draw(graphics, x + this.totalFrames, y + this.loopDelay, 0);
			return;
		}
		this.shadowParts[0].draw(graphics, x + 16, y + 16, 0);
	}
}
