/*
 * Parses a comma-separated stats string into parallel body and shadow frame arrays of equal
 * length, and draws one body/shadow pair stacked at a point. setStats must run before any drawing,
 * because the arrays are created only there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite extends MessageBox {
	public SpriteFrame[] shadowParts;
	public SpriteFrame[] bodyParts;
	public int totalFrames;
	public int loopDelay;

	/**
	 * Field order is: body region id, frame count N, N groups of srcX,srcY,width,height, shadow
	 * region id, shadow count M, M groups of four, N offsetX,offsetY pairs, then totalFrames and
	 * loopDelay. For example, N=2 and M=1 take 2+8+2+4+4+2 = 22 fields.
	 */
	public final void setStats(String stats) {
		this.text = stats;
		int pos = 0;
		String[] parts;
		int regionId = Integer.parseInt((parts = BitmapFont.splitByDelimiter(stats, ","))[pos++]);
		int frameCount = Integer.parseInt(parts[pos++]);
		this.bodyParts = new SpriteFrame[frameCount];
		this.shadowParts = new SpriteFrame[frameCount];
		int frame;
		for (frame = 0; frame < frameCount; frame++) {
			this.bodyParts[frame] = new SpriteFrame();
			this.bodyParts[frame].regionId = regionId;
			this.bodyParts[frame].srcX = Integer.parseInt(parts[pos++]);
			this.bodyParts[frame].srcY = Integer.parseInt(parts[pos++]);
			this.bodyParts[frame].width = Integer.parseInt(parts[pos++]);
			this.bodyParts[frame].height = Integer.parseInt(parts[pos++]);
			// Below id 100 each body frame gets negative offsets equal to its own width and
			// height, so that frame is anchored at its bottom-right corner.
			if (this.id < 100) {
				this.bodyParts[frame].offsetX = -this.bodyParts[frame].width;
				this.bodyParts[frame].offsetY = -this.bodyParts[frame].height;
			}
		}
		int shadowRegionId = Integer.parseInt(parts[pos++]);
		int shadowCount = Integer.parseInt(parts[pos++]);
		for (frame = 0; frame < shadowCount; frame++) {
			this.shadowParts[frame] = new SpriteFrame();
			this.shadowParts[frame].regionId = shadowRegionId;
			this.shadowParts[frame].srcX = Integer.parseInt(parts[pos++]);
			this.shadowParts[frame].srcY = Integer.parseInt(parts[pos++]);
			this.shadowParts[frame].width = Integer.parseInt(parts[pos++]);
			this.shadowParts[frame].height = Integer.parseInt(parts[pos++]);
		}
		// Fill remaining shadow frames by copying the first shadow frame's properties
		while (frame < frameCount) {
			this.shadowParts[frame] = new SpriteFrame();
			this.shadowParts[frame].regionId = shadowRegionId;
			// This reads shadowParts[0], so at least one shadow frame must have been parsed
			// whenever M is smaller than N.
			this.shadowParts[frame].srcX = this.shadowParts[0].srcX;
			this.shadowParts[frame].srcY = this.shadowParts[0].srcY;
			this.shadowParts[frame].width = this.shadowParts[0].width;
			this.shadowParts[frame].height = this.shadowParts[0].height;
			frame++;
		}
		// Offsets are read for every frame, including the copied ones, so frames that share a
		// source rectangle can still sit in different places.
		for (int idx = 0; idx < frameCount; idx++) {
			this.shadowParts[idx].offsetX = Integer.parseInt(parts[pos++]);
			this.shadowParts[idx].offsetY = Integer.parseInt(parts[pos++]);
		}
		this.totalFrames = Integer.parseInt(parts[pos++]);
		this.loopDelay = Integer.parseInt(parts[pos]);
	}

	/**
	 * Both parts sit above y by shadow frame 0's height, whatever the index. The shadow is drawn
	 * first, so the body paints over it.
	 */
	public final void drawPart(Graphics graphics, int x, int y, int flags, int index) {
		int drawY = y - this.shadowParts[0].height;
		this.shadowParts[index].draw(graphics, x, drawY, flags);
		this.bodyParts[index].draw(graphics, x, drawY, flags);
	}
}
