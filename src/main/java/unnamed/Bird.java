package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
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

	static {
		int[] values = new int[3];
		values[1] = 1;
		values[2] = 2;
	}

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
			Bird self = this;
			if (!moving) {
				int targetX = 0;
				int targetY = 0;

				switch (self.state) {
				case 0: {
					targetX = GameUtil.randomRange(0, 0 + self.range);
					targetY = GameUtil.randomRange(self.moveY, self.moveY + self.rangeY);
					break;
				}
				}
				if (self.position.x < targetX) {
					self.setDirection(0);
				}
				if (self.position.x > targetX) {
					self.setDirection(1);
				}
				int newY = targetY;
				int newX = targetX;
				Bird same = self;
				self.deltaX = (newX - same.position.x);
				same.deltaY = (newY - same.position.y);
				if (Math.abs(same.deltaX) > Math.abs(same.deltaY)) {
					same.stepCount = (int) Math.abs(same.deltaX);
				} else {
					same.stepCount = (int) Math.abs(same.deltaY);
				}
				same.stepX = same.deltaX / same.stepCount;
				same.stepY = same.deltaY / same.stepCount;
				float speedScale = 2.0F;
				if (same.isWild) {
					speedScale = 1.0F;
				}
				same.stepX *= speedScale;
				same.stepY *= speedScale;
				same.stepCount = (int) (same.stepCount / speedScale);
				same.curX = same.position.x;
				same.curY = same.position.y;
				self.moving = true;
			} else {
				self.position.x = (int) self.curX;
				self.position.y = (int) self.curY;
				self.curX += self.stepX;
				self.curY += self.stepY;
				self.stepCount--;
				if (self.stepCount <= 0) {
					self.moving = false;
					self.state = GameUtil.randomRange(0, 3);
				}
			}
			if (self.sprite != null) {
				Bird same = self;
				self.animTick++;
				if (same.animTick > 5) {
					same.animFrame = (same.animFrame + 1) % (same.sprite.bodyParts.length - 1);
					same.animTick = 0;
				}
			}
		}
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
		int flip = (this.position.speed == 1) ? 0 : 2;
		if (this.isWild) {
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
			AnimatedSprite spr = this.sprite;
			int px = this.position.x;
			int py = this.position.y;
			int renderState = this.state;
			int frame = this.animFrame;
			int flipCopy = flip;
			Graphics g = graphics;
			int yCopy = py;
			int xCopy = px;
			Graphics drawGraphics = g;
			AnimatedSprite spriteCopy = spr;
			int shadowHeight = spriteCopy.bodyParts[0].height + 4;
			Image shadowImg = Assets.instance.ashImage;
			int shadowX = xCopy + 0;
			int shadowY = yCopy + shadowHeight;
			int shadowTransform = flipCopy == 0 ? 36 : 40;
			drawGraphics.drawImage(shadowImg, shadowX, shadowY, shadowTransform);
			switch (renderState) {
			default:
				break;
			case 0: {
				spriteCopy.drawPart(drawGraphics, xCopy, yCopy, flipCopy, frame);
				break;
			}
			case 1: {
				spriteCopy.shadowParts[0].draw(drawGraphics, xCopy, yCopy, flipCopy);
				spriteCopy.bodyParts[0].draw(drawGraphics, xCopy, yCopy, flipCopy);
				break;
			}
			case 2: {
				int last = spriteCopy.bodyParts.length - 1;
				spriteCopy.shadowParts[last].draw(drawGraphics, xCopy, yCopy, flipCopy);
				spriteCopy.bodyParts[last].draw(drawGraphics, xCopy, yCopy, flipCopy);
				break;
			}
			}
		}
	}
}
