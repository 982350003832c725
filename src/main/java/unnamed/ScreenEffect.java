package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// A short effect drawn over the screen; it lives in GameCanvas.instance.widgets until it removes itself.
public abstract class ScreenEffect {
    public Point position = new Point();
    public int timer;

    /**
     * Restarting an effect that is already listed resets its position and timer without adding it
     * twice.
     */
    public void start(int x, int y) {
        this.position.x = x;
        this.position.y = y;
        this.timer = 0;
        if (!GameCanvas.instance.widgets.contains(this)) {
            GameCanvas.instance.widgets.addElement(this);
        }
    }

    public abstract void render(Graphics g);

    public abstract void update();
}
