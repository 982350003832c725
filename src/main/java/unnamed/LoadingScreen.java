package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// The "please wait" overlay shown while a card round is being set up; it blocks the screen's input.
public final class LoadingScreen {
    public boolean active;
    private int frame;
    private int ticks;

    /**
     * Resets both counters, so the dots and the 400-tick limit start again.
     */
    public final void start() {
        this.active = true;
        this.frame = 0;
        this.ticks = 0;
    }

    public final void render(Graphics g) {
        int w = 100;
        int h = 40;
        int x = GameCanvas.centerX - w / 2;
        int y = GameCanvas.centerY - h / 2;
        ChatBox.drawTiledFrame(g, x, y, w, h, 7);
        // The dots go 0 to 3 and change every 5 frames. Frame 12 shows 2 dots.
        String dots = "...".substring(0, this.frame / 5 % 4);
        BitmapFont.drawColoredText(g, "Xin chờ" + dots, x + 25, y + 13, 10241037, 0);
    }

    public final void update() {
        ++this.frame;
    }

    // Gives up waiting after about 20 seconds
    public final void tick() {
        if (++this.ticks > 400) {
            this.active = false;
        }
    }
}
