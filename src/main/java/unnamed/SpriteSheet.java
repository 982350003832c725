/*
 * Draws frames from a vertical strip image, where frame n is the frameWidth by frameHeight region
 * at x 0 and y n times frameHeight. Out-of-range indices are ignored, and drawNextFrame cycles
 * through the frames.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
  public int frameWidth;
  public int frameHeight;
  private int frameCount;
  private int currentFrame = 0;
  private Image image;
  private int imageHeight;

  public SpriteSheet() {
  }

  public SpriteSheet(Image image, int frameWidth, int frameHeight) {
    this.image = image;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
    this.imageHeight = image == null ? 0 : image.getHeight();
    // Uses integer division: a 100 px image with 24 px frames gives 4 frames, and the leftover 4
    // px are never drawn. A null image gives 0 frames.
    this.frameCount = this.imageHeight / frameHeight;
    this.currentFrame = 0;
  }

  public final void drawFrame(int frame, int x, int y, int transform, Graphics g) {
    if(image == null) {
      return;
    }
    if(frame < 0 || frame >= this.frameCount) {
      return;
    }
    // Anchor 20 is Graphics.TOP | Graphics.LEFT, so (x, y) is the frame's top-left corner.
    g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y,
        20);
  }

  public final void drawFrameCentered(int frame, int x, int y, int transform, Graphics g) {
    if(image == null) {
      return;
    }
    if(frame < 0 || frame >= this.frameCount) {
      return;
    }
    // Anchor 3 is Graphics.HCENTER | Graphics.VCENTER, so the frame is centred on (x, y).
    g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y,
        3);
  }

  public final void drawFrameMirrored(int frame, int x, int y, int ignoredTransform, int ignoredAnchor, Graphics g) {
    if(frame < 0 || frame >= this.frameCount) {
      return;
    }
    // Always uses transform 2, Sprite.TRANS_MIRROR, with centred anchoring; both trailing int
    // parameters go unused.
    g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, 2, x,
        y, 3);
  }

  public final void drawNextFrame(int x, int y, int transform, Graphics g) {
    // The index advances before drawing, so with 3 frames successive calls draw 1, 2, 0, 1, and so
    // on.
    ++this.currentFrame;
    if(this.currentFrame >= this.frameCount) {
      this.currentFrame = 0;
    }

    g.drawRegion(this.image, 0, this.currentFrame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x,
        y, 20);
  }
}
