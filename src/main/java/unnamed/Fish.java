/*
 * Moves and draws a creature that bounces around the screen in mode 0. In mode 1 it rests on one
 * of the shared perchRows; any other mode draws a spark animation. position.age and position.mode
 * act as the x and y velocity. A hungry one freezes on frame 0 and shows a red label. perchRows
 * must be set before update, and each constructor resets the shared maxX.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class Fish extends Hint {
	/**
	 * Shared y rows; a y value counts as near a row when it lies from that row's value up to 10
	 * below it.
	 */
	public static int[] perchRows;
	public Point position = new Point();
	public int facing;
	public Animal sprite;
	private int frameIndex;
	private int frameTimer;
	int mode;
	public boolean hungry;
	private int modeTimer = 0;
	private static int maxX;
	public short foodWormId;
	public short catchWormId;
	private boolean pendingPerch;

	/**
	 * Returns the same sprite offsets that drawCursor and drawCard add to their points.
	 */
	public final int getOffsetY() {
		return this.sprite.loopDelay;
	}

	public final int getOffsetX() {
		return this.sprite.totalFrames;
	}

	/**
	 * Sets the fish position directly.
	 */
	public final void setPosition(int x, int y) {
		this.position.x = x;
		this.position.y = y;
	}

	public final void drawCursor(Graphics graphics, int x, int y) {
		if (this.sprite != null) {
			this.sprite.drawCursor(graphics, x, y);
		}
	}

	/**
	 * Draws body and shadow frame 0, then the title in yellow (0xFFFF00) to the right. It then
	 * draws the icon at regionTable row 4 when hungry, or row 3 otherwise, 40 pixels in from the
	 * right edge.
	 */
	public final void drawCard(Graphics graphics, int x, int y, int cardWidth, int cardHeight) {
		int halfHeight = cardHeight / 2;
		this.sprite.bodyParts[0].draw(graphics, x + this.sprite.totalFrames, y + this.sprite.loopDelay, 0);
		this.sprite.shadowParts[0].draw(graphics, x + this.sprite.totalFrames, y + this.sprite.loopDelay, 0);
		BitmapFont.drawShadowText(graphics, this.title, x + cardHeight + 10, y + halfHeight, 16776960, 0, 6);
		if (this.hungry) {
			graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[4][0], Assets.regionTable[4][1],
					Assets.regionTable[4][2], Assets.regionTable[4][3], 0, (x + cardWidth) - 40, y + halfHeight, 6);
			return;
		}
		graphics.drawRegion(Assets.instance.fontImage, Assets.regionTable[3][0], Assets.regionTable[3][1],
				Assets.regionTable[3][2], Assets.regionTable[3][3], 0, (x + cardWidth) - 40, y + halfHeight, 6);
	}

	public Fish(int x) {
		this.kind = 2;
		this.sprite = GameDataStore.getInstance().getAnimal(x);
		if (this.sprite != null) {
			this.title = this.sprite.title;
		}
		this.facing = 1;
		this.frameTimer = 0;
		// Starts on one of the swim frames, from 1 upward, moving 3 per tick right and 2 per tick
		// down.
		this.frameIndex = GameUtil.randomRange(1, 4);
		this.position.x = Math.abs(GameUtil.randomInt(GameCanvas.screenWidth));
		this.position.y = Math.abs(GameUtil.randomInt(GameCanvas.screenHeight));
		this.position.age = 3;
		this.position.mode = 2;
		this.mode = 0;
		this.id = x;
		maxX = GameCanvas.screenWidth - 50;
	}

	public final void paint(Graphics graphics) {
		this.drawFrame(graphics, this.position.x, this.position.y);
		if (this.hungry) {
			// 16711680 is red (0xFF0000); anchor 3 centres the label over the current frame.
			BitmapFont.drawShadowText(graphics, "Đói",
					this.position.x + (this.sprite.bodyParts[this.frameIndex].width / 2), this.position.y, 16711680, 0,
					3);
		}
	}

	public final void drawFrame(Graphics graphics, int x, int y) {
		int flip = (this.facing == 1) ? 0 : 2;
		// Drawing starts right of x by the current shadow frame width; the spark mode adds that
		// width a second time.
		int drawX = x + this.sprite.shadowParts[this.frameIndex].width;
		switch (this.mode) {
		case 0: {
			this.sprite.bodyParts[this.frameIndex].draw(graphics, drawX, y, flip);
			this.sprite.shadowParts[this.frameIndex].draw(graphics, drawX, y, flip);
			return;
		}
		case 1: {
			this.sprite.bodyParts[this.frameIndex].draw(graphics, drawX, y, flip);
			this.sprite.shadowParts[this.frameIndex].draw(graphics, drawX, y, flip);
			return;
		}
		default: {
			// After update, frameTimer stays in 0..3, so this picks spark frame 0 or 1.
			Assets.instance.sparkSprite.drawFrame(this.frameTimer / 3,
					drawX + this.sprite.shadowParts[this.frameIndex].width, y, 0, graphics);
		}
		}
	}

	private static boolean isNearPerch(int x) {
		for (int idx = 0; idx < perchRows.length; idx++) {
			if (x >= perchRows[idx] && x <= perchRows[idx] + 10) {
				return true;
			}
		}
		return false;
	}

	public final void update() {
		// A hungry one freezes: it skips all movement and mode changes.
		if (this.hungry) {
			this.frameIndex = 0;
			return;
		}
		// A perch request from an earlier tick takes effect once y comes within a perch row's
		// window.
		if (this.pendingPerch && isNearPerch(this.position.y)) {
			this.pendingPerch = false;
			this.mode = 1;
		}
		if (this.mode == 0) {
			this.position.x = this.position.x + this.position.age;
			this.position.y = this.position.y + this.position.mode;
			if (this.position.age < 0) {
				if (this.facing == 1) {
					this.facing = 0;
				}
			} else if (this.facing == 0) {
				this.facing = 1;
			}
			if (this.position.x < 0) {
				this.position.x = 0;
				this.position.age = -this.position.age;
			}
			if (this.position.x > maxX) {
				this.position.x = maxX;
				this.position.age = -this.position.age;
			}
			// The bottom bound keeps the whole body on screen; the top bound allows y down to
			// -maxScroll, into the scrolled area above.
			if (this.position.y > GameCanvas.screenHeight - this.sprite.bodyParts[this.frameIndex].height) {
				this.position.y = GameCanvas.screenHeight - this.sprite.bodyParts[this.frameIndex].height;
				this.position.mode = -this.position.mode;
			}
			if (this.position.y < -GardenScreen.maxScroll) {
				this.position.y = -GardenScreen.maxScroll;
				this.position.mode = -this.position.mode;
			}

			int spikeCount = perchRows.length;
			// Example: with a row at 200 and a body height of 30, this matches at y=180.
			// isNearPerch(180) is false, because 180 is not in 200..210, so an odd roll sets
			// pendingPerch instead of perching at once.
			int posY = this.position.y + this.sprite.bodyParts[this.frameIndex].height - 10;

			int i = 0;
			while (i < spikeCount && perchRows[i] != posY) {
				i++;
			}
			if (i < spikeCount) {
				int choice = 0;
				if ((choice = GameUtil.randomInt(100) % 2) == 1 && !isNearPerch(this.position.y)) {
					choice = 0;
					this.pendingPerch = true;
				}
				// Choice 1 reaches this switch only when y is already near a perch, so perching
				// happens at once.
				switch (choice) {
				case 0: // Case 0: continue swimming
					this.mode = 0;
					break;

				case 1: // Case 1: switch to special movement
					this.mode = 1;
					break;
				}
			}
		}
		this.frameTimer++;
		if (this.frameTimer > 3) {
			this.frameIndex++;
			switch (this.mode) {
			case 0: {
				// Swim frames step 1→3→2→1; for example, 2 becomes 3, and 1+3%3 gives 1. The
				// sprite needs at least 4 frames.
				this.frameIndex = 1 + (this.frameIndex % 3);
				break;
			}
			case 1: {
				this.frameIndex = 0;
				break;
			}
			}
			this.frameTimer = 0;
		}
		// After 100 perched ticks, a coin flip either resumes swimming with a new downward speed
		// from randomRange(1,5), keeping the x velocity, or stays for another 100 ticks.
		if (this.mode == 1) {
			this.modeTimer++;
			if (this.modeTimer > 100) {
				switch (GameUtil.randomInt(100) % 2) {
				case 0: {
					this.mode = 0;
					this.position.mode = GameUtil.randomRange(1, 5);
					break;
				}
				case 1: {
					this.mode = 1;
					break;
				}
				}
				this.modeTimer = 0;
			}
		}
	}
}
