/*
 * A short-lived effect drawn at its position shifted by GardenScreen.scrollOffset. Modes 0 and 1
 * alternate two itemFrames frames starting at 6 or 3; mode 2 draws fertilizer 1's bounds bobbing
 * up and down. After more than 40 ticks it removes itself from GameCanvas widgets, so it must have
 * been added there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.GameCanvas;

public final class ItemEffect extends ScreenEffect {
	private int mode;
	private int frameIndex;
	private int frameBase;
	private int offsetY;
	private Fertilizer item;

	public final void init(int mode, int x, int y) {
		super.start(x, y);
		this.mode = mode;
		// A mode outside 0 to 2 keeps whatever frameBase was set before.
		switch (this.mode) {
		case 0: {
			this.frameBase = 6;
			break;
		}
		case 1: {
			this.frameBase = 3;
			break;
		}
		case 2: {
			this.frameBase = 0;
			this.offsetY = 0;
			this.item = GameDataStore.getInstance().getFertilizer(1);
			break;
		}
		}
		this.frameIndex = 0;
	}

	public final void render(Graphics graphics) {
		if (this.mode == 2) {
			if (this.item != null) {
				this.item.bounds.drawAt(graphics, this.position.x,
						this.position.y + GardenScreen.scrollOffset, this.offsetY);
				return;
			}
		} else {
			// frameIndex % 2 alternates between frameBase and frameBase+1.
			Assets.instance.itemFrames.drawFrame(this.frameBase + (this.frameIndex % 2), this.position.x,
					this.position.y + GardenScreen.scrollOffset, 0, graphics);
		}
	}

	public final void update() {
		this.timer++;
		if (this.timer % 5 == 0) {
			this.frameIndex++;
			if (this.mode == 2) {
				// offsetY toggles between 0 and 5 every 5 ticks, which gives the bobbing.
				this.offsetY = 5 - this.offsetY;
			}
		}
		if (this.timer > 40) {
			GameCanvas.instance.widgets.removeElement(this);
		}
	}
}
