/*
 * A small animated object with three states. State 0, where new instances start, slides
 * horizontally and draws coin frame 0 for kind 67 or frame 1 otherwise. State 1 plays the spark
 * animation. State 2 is done, and draw shows nothing in it. start(true) restarts the spark, and
 * start(false) ends it at once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Projectile {
	public int x;
	private int baseY;
	private int tick;
	public int kind;
	private int step = 1;
	private byte state = 0;
	public int damage;
	public boolean finished = false;
	public int frame;

	public final void start(boolean fromStart) {
		if (fromStart) {
			this.state = 1;
			this.frame = 0;
		} else {
			this.state = 2;
		}
		this.tick = 0;
		this.finished = true;
	}

	public final boolean isDone() {
		if (this.state == 2) {
			return true;
		}
		return false;
	}

	public Projectile(int kind, int x, int baseY, int state, int step, int damage, int frame) {
		this.kind = kind;
		this.x = x;
		this.baseY = baseY;
		this.tick = 1;
		this.damage = damage;
		this.frame = frame;
		this.step = step;
	}

	public final void draw(Graphics graphics) {
		if (state < 0) {
			return;
		}
		switch (this.state) {
		default: {
			return;
		}
		case 0: {
			Assets.instance.effectCoin.drawFrame((this.kind == 67) ? 0 : 1, this.x, this.baseY, 0, graphics);
			return;
		}
		case 1: {
			Assets.instance.sparkSprite.drawFrame(frame, x, baseY, 0, graphics);
			break;
		}
		}
	}

	public final void update() {
		switch (this.state) {
		case 0: {
			// tick stays at its constructor value 1 while in state 0, so x moves by step on each
			// update.
			this.x += this.tick * this.step;
			return;
		}
		case 1: {
			this.tick++;
			if (this.tick % 3 == 0) {
				this.frame++;
			}
			// After start(true), frame grows at ticks 3, 6, 9 and so on; it passes 4 at tick 15,
			// which ends the animation.
			if (this.frame > 4) {
				this.state = 2;
			}
		}
		}
	}
}
