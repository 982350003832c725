/*
 * Draws a small cluster of falling drops over a box about 20 by 45 pixels at its position, shifted
 * by the garden's scroll offset. Drops are created on the first update, so render draws nothing
 * before then. Each update moves every drop down 4 pixels and sends any drop below 45 back to the
 * top in a new random column.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/** Water drops falling from (x, y) onto a plot for `lifetime` frames. */
public final class RainEffect extends ScreenEffect {
    public int count = 10;
    public int lifetime = 60;
    private int[] dropX;
    private int[] dropY;

    private void initDrops() {
        this.dropX = new int[this.count];
        this.dropY = new int[this.count];
        for (int i = 0; i < this.count; i++) {
            this.dropX[i] = GameUtil.randomRange(0, 20);
            this.dropY[i] = GameUtil.randomRange(0, 40);
        }
    }

    public final void render(Graphics graphics) {
        if (this.dropX == null) {
            return;
        }
        graphics.setColor(7318015);
        for (int i = 0; i < this.count; i++) {
            int dx = this.position.x + this.dropX[i];
            int dy = this.position.y + this.dropY[i] + GardenScreen.scrollOffset;
            graphics.drawLine(dx, dy, dx, dy + 4);
        }
    }

    public final void update() {
        if (this.dropX == null) {
            this.initDrops();
        }
        this.timer++;
        for (int i = 0; i < this.count; i++) {
            this.dropY[i] += 4;
            if (this.dropY[i] > 45) {
                this.dropY[i] = 0;
                this.dropX[i] = GameUtil.randomRange(0, 20);
            }
        }
        // timer starts at 0 in start and is raised before this check, so with lifetime 60 the
        // effect is removed on its 61st update.
        if (this.timer > this.lifetime) {
            GameCanvas.instance.widgets.removeElement(this);
        }
    }
}
