package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A twinkling star of the night sky.
public final class TwinklingStar {
    public static Image[] frameImages = new Image[1];
    public static Vector instances = new Vector();
    public int x;
    public int y;
    private int type;
    private int counter;

    public TwinklingStar(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
        // A random start phase keeps the stars from blinking together; abs keeps the counter
        // non-negative.
        this.counter = Math.abs(GameUtil.randomInt(40));
    }

    public final void advance() {
        if (++this.counter >= 40) {
            this.counter = 0;
        }
    }

    // The star blinks off for a few frames of every cycle
    public final void draw(Graphics g, int x, int y) {
        // A type with no image slot falls back to image 0.
        Image image = frameImages[this.type < frameImages.length ? this.type : 0];
        // Visible while counter is 0 to 33 and hidden for 34 to 39: 6 of every 40 frames.
        if (image != null && this.counter < 34) {
            g.drawImage(image, x, y, 3);
        }
    }
}
