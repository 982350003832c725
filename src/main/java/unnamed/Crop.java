/*
 * Models one flower as both a warehouse seed and a potted plant. Its catalog PlantInfo supplies
 * the title, grow time and sprite frames. The server's elapsed value goes through setElapsed,
 * which sets the growth state and the minutes left. A per-minute timer then calls clearState to
 * count down, and a per-frame animate raises the coin-drop flag. Drawing must call drawBack before
 * drawOverlay, because drawBack records the sprite height that the overlay uses to place the worm
 * and marker.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A flower: a seed in the warehouse (kind 0) and the plant growing in a pot (Pot.crop).
 * state: -1 none, -52 growing, -51 grown, -50 ripe, -49 dead.
 */
public final class Crop extends Hint {
    public PlantInfo info;
    public int state = -1;
    public int timeLeft;
    public int totalTime;
    public int growTotal;
    public int imageHeight;
    public int harvests;
    public boolean stolen;
    public Worm worm;
    public boolean alive;
    public boolean harvested;
    public boolean active;
    public int stat1;
    public int stat2;
    public int stat3;
    public int stat4;
    public String label = "";
    private int tick;

    public Crop(int id) {
        this.kind = 0;
        this.id = id;
        // With no catalog entry, info stays null; the title, times and frames keep their defaults,
        // and nothing is drawn.
        this.info = GameDataStore.getInstance().getFlower(id);
        if (this.info != null) {
            this.title = this.info.title;
            this.label = this.info.title;
            this.totalTime = this.info.growTime;
            this.growTotal = this.info.growTime;
            this.timeLeft = this.totalTime;
        }
    }

    /**
     * All counters are cleared before setElapsed, which needs totalTime already set from the new
     * plant.
     */
    public final void setPlant(PlantInfo plant, short elapsed) {
        this.info = plant;
        this.id = plant.id;
        this.title = plant.title;
        this.label = plant.title;
        this.totalTime = plant.growTime;
        this.growTotal = plant.growTime;
        this.harvests = 0;
        this.stolen = false;
        this.worm = null;
        this.alive = false;
        this.harvested = false;
        this.setElapsed(elapsed);
    }

    // The server sends the minutes grown, or one of the state codes -49..-52 once the plant is past growing.
    public final void setElapsed(short elapsed) {
        if (elapsed <= -49 && elapsed >= -52) {
            this.state = elapsed;
            // A growing code restarts the full time; any finished code leaves 0 minutes.
            this.timeLeft = elapsed == -52 ? this.totalTime : 0;
            return;
        }
        // For example, growTime 120 with 30 elapsed leaves 90 and stays growing. With 130 elapsed,
        // it is floored to 0 and marked grown (-51).
        this.timeLeft = this.totalTime - elapsed;
        if (this.timeLeft > 0) {
            this.state = -52;
        } else {
            this.timeLeft = 0;
            this.state = -51;
        }
    }

    // One minute of growth (the garden's refresh timer).
    public final void clearState() {
        // Only a real, growing plant counts down; seeds with id -1 and finished plants are left
        // alone.
        if (this.id == -1 || this.state != -52) {
            return;
        }
        if (--this.timeLeft <= 0) {
            this.timeLeft = 0;
            this.state = -51;
        }
    }

    // Every frame: a plant holding coins drops one now and then.
    public final void animate() {
        ++this.tick;
        // Once every 60 frames, a plant that has harvests and is not dead (-49) is flagged to show
        // coins. The flag stays set until reset().
        if (this.tick >= 60) {
            this.tick = 0;
            if (this.harvests > 0 && this.state != -49) {
                this.harvested = true;
            }
        }
    }

    // The coins were picked up.
    public final void reset() {
        this.harvests = 0;
        this.harvested = false;
    }

    // The plant died: its coins are gone.
    public final void resetCounters() {
        this.reset();
        this.tick = 0;
        this.stolen = false;
    }

    private SpriteFrame currentFrame() {
        if (this.info == null) {
            return null;
        }
        // The first frame is used while growing or when there is no usable second frame; the
        // second frame is used after growing.
        if (this.state == -52 || this.info.bounds2 == null || this.info.bounds2.width == 0) {
            return this.info.bounds;
        }
        return this.info.bounds2;
    }

    public final void drawBack(Graphics g, int x, int y) {
        SpriteFrame frame = this.currentFrame();
        if (frame == null) {
            this.imageHeight = 0;
            return;
        }
        // Stored for drawOverlay. The sprite's bottom centre sits on x,y.
        this.imageHeight = frame.height;
        frame.drawAt(g, x - (frame.width >> 1), y - frame.height, 0);
    }

    public final void drawOverlay(Graphics g, int x, int y) {
        if (this.worm != null && this.alive && this.worm.bounds != null) {
            // The worm is drawn halfway up the plant, and only while it is alive.
            this.worm.bounds.drawAt(g, x, y - (this.imageHeight >> 1), 0);
        }
        if (this.active) {
            g.setColor(4500223);
            g.fillArc(x - 10, y - this.imageHeight - 10, 6, 8, 0, 360);
        }
    }

    public final void drawCursor(Graphics g, int x, int y) {
        if (this.info != null) {
            this.info.drawCursor(g, x, y);
        }
    }
}
