/*
 * Moves and draws a bird inside an area that starts at x 0 and y moveY, range wide and rangeY
 * tall. In update, state 0 flies in a straight line to a random target point over several ticks;
 * other states stand still while the facing changes at random, until stateTimer sends the bird
 * back to state 0. paint picks the frames by state. position.speed is used as the facing. Wild
 * birds use the shared large sprites; other birds use their Animal sprite.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class Bird extends Hint {
	private int state;
	public Point position = new Point();
	public Animal sprite;
	public int moveX;
	public int moveY;
	public int range;
	public int rangeY;
	private int stateTimer = GameUtil.randomRange(100, 200);
	private int actionTimer = GameUtil.randomRange(50, 100);
	private boolean isWild = false;
	private float curX;
	private float curY;
	private float stepX;
	private float stepY;
	private float deltaX;
	private float deltaY;
	private int stepCount;
	private boolean moving = false;
	private int animTick = 0;
	private int animFrame = 0;

	/**
	 * Marks the bird wild whatever the argument; the flag only chooses id 0 or 1, which selects
	 * largeSprites[0] or largeSprites[1] in paint.
	 */
	public Bird(boolean wild) {
		this.isWild = true;
		this.id = wild ? 0 : 1;
	}

	public Bird(int x) {
		this.isWild = false;
		this.kind = 2;
		this.id = x;
		this.sprite = GameDataStore.getInstance().getAnimal(x);
		if (this.sprite != null) {
			this.title = this.sprite.title;
		}
	}

	/**
	 * Keeps the passed Point itself, so the caller and this bird share it. range, rangeY and moveY
	 * must be set beforehand; any coordinate outside the area is reset to the area's left or top
	 * edge.
	 */
	public final void setTarget(Point target) {
		this.position = target;
		this.position.speed = (GameUtil.randomRange(0, 2) == 0) ? (byte) 0 : 1;
		this.state = GameUtil.randomRange(0, 3);
		if (this.position.x < 0 || this.position.x > 0 + range) {
			this.position.x = 0;
		}
		if (this.position.y < moveY || this.position.y > moveY + rangeY) {
			this.position.y = moveY;
		}
	}

	private void setDirection(int dir) {
		this.position.speed = (byte) dir;
	}

	public final void drawCursor(Graphics graphics, int x, int y) {
		this.sprite.shadowParts[0].draw(graphics, x + 16, y + 16, 0);
	}

	public final void update() {
		if (this.state == 0) {
			if (!moving) {
				int targetX = 0;
				int targetY = 0;

				switch (this.state) {
				case 0: {
					targetX = GameUtil.randomRange(0, 0 + this.range);
					targetY = GameUtil.randomRange(this.moveY, this.moveY + this.rangeY);
					break;
				}
				}
				if (this.position.x < targetX) {
					this.setDirection(0);
				}
				if (this.position.x > targetX) {
					this.setDirection(1);
				}
				// stepCount is the longer axis distance, so that axis moves one unit per tick.
				// Example: dx=40 and dy=10 give steps of 1 and 0.25; the non-wild scale of 2 makes
				// them 2 and 0.5 over 20 ticks.
				this.deltaX = (targetX - this.position.x);
				this.deltaY = (targetY - this.position.y);
				if (Math.abs(this.deltaX) > Math.abs(this.deltaY)) {
					this.stepCount = (int) Math.abs(this.deltaX);
				} else {
					this.stepCount = (int) Math.abs(this.deltaY);
				}
				this.stepX = this.deltaX / this.stepCount;
				this.stepY = this.deltaY / this.stepCount;
				float speedScale = 2.0F;
				if (this.isWild) {
					speedScale = 1.0F;
				}
				this.stepX *= speedScale;
				this.stepY *= speedScale;
				this.stepCount = (int) (this.stepCount / speedScale);
				this.curX = this.position.x;
				this.curY = this.position.y;
				this.moving = true;
			} else {
				// position takes the float position before it advances, so the drawn point trails
				// the float path by one step.
				this.position.x = (int) this.curX;
				this.position.y = (int) this.curY;
				this.curX += this.stepX;
				this.curY += this.stepY;
				this.stepCount--;
				if (this.stepCount <= 0) {
					this.moving = false;
					this.state = GameUtil.randomRange(0, 3);
				}
			}
			if (this.sprite != null) {
				this.animTick++;
				if (this.animTick > 5) {
					// The cycle runs over every body frame except the last, which state 2 uses as
					// a resting pose; with 4 frames it runs 0,1,2.
					this.animFrame = (this.animFrame + 1) % (this.sprite.bodyParts.length - 1);
					this.animTick = 0;
				}
			}
		}
		// In non-flying states, actionTimer re-rolls the facing every 50 to 100 ticks, and
		// stateTimer returns the bird to flying after 100 to 200 ticks.
		if (this.state != 0) {
			this.actionTimer--;
			if (this.actionTimer < 0) {
				this.setDirection(GameUtil.randomRange(0, 2));
				this.actionTimer = GameUtil.randomRange(50, 100);
			}
			this.stateTimer--;
			if (this.stateTimer < 0) {
				this.state = 0;
				this.stateTimer = GameUtil.randomRange(100, 200);
			}
		}
	}

	public final void paint(Graphics graphics) {
		// For tame birds speed 1 draws unmirrored; wild birds use the reverse mapping, where speed
		// 0 is unmirrored.
		int flip = (this.position.speed == 1) ? 0 : 2;
		if (this.isWild) {
			// Wild birds reuse animTick as a two-frame toggle that flips on every fifth canvas
			// frame.
			if (GameCanvas.frameCount % 5 == 0) {
				this.animTick = (this.animTick + 1) % 2;
			}
			int wildFlip = (this.position.speed == 0) ? 0 : 2;
			if (this.id == 0) {
				Assets.instance.largeSprites[0].drawFrame(this.animTick, this.position.x, this.position.y, wildFlip,
						graphics);
				return;
			}
			Assets.instance.largeSprites[1].drawFrame(this.animTick, this.position.x, this.position.y, wildFlip, graphics);
			return;
		} else {
			int x = this.position.x;
			int y = this.position.y;
			int shadowHeight = this.sprite.bodyParts[0].height + 4;
			// Anchor 36 is BOTTOM|LEFT and 40 is BOTTOM|RIGHT, so the ground image hangs below
			// body frame 0's height plus 4 and lines up with the facing.
			graphics.drawImage(Assets.instance.ashImage, x, y + shadowHeight, flip == 0 ? 36 : 40);
			switch (this.state) {
			default:
				break;
			case 0: {
				this.sprite.drawPart(graphics, x, y, flip, this.animFrame);
				break;
			}
			case 1: {
				this.sprite.shadowParts[0].draw(graphics, x, y, flip);
				this.sprite.bodyParts[0].draw(graphics, x, y, flip);
				break;
			}
			case 2: {
				int last = this.sprite.bodyParts.length - 1;
				this.sprite.shadowParts[last].draw(graphics, x, y, flip);
				this.sprite.bodyParts[last].draw(graphics, x, y, flip);
				break;
			}
			}
		}
	}
}
