package unnamed;

import javax.microedition.lcdui.Graphics;

// A monster: the kind-9 inventory entry and the unit that walks down a lane in a battle level.
public final class Monster extends Hint {
    public MonsterInfo info;
    // the server decided this unit survives the battle
    public boolean hidden;
    public int screenX;
    public int screenY;
    public boolean dead;
    // the stone kind (67/68) that can hurt it
    public int stoneKind;
    private int hp;
    private boolean active;
    private int tick;
    private int deathTicks;

    /**
     * The catalog entry may be missing; then info stays null, and hp and stoneKind stay 0.
     */
    public Monster(int id) {
        this.id = id;
        this.kind = 9;
        this.info = GameDataStore.getInstance().getEgg(id);
        if (this.info != null) {
            this.title = this.info.title;
            this.hp = this.info.hp;
            this.stoneKind = this.info.kind;
        }
    }

    // Counts frames toward the next attack; true once `step` frames have passed.
    public final boolean hasFinished(int step) {
        // The counter resets whenever it reports true, so with step 3 every third call returns
        // true.
        if (++this.tick >= step) {
            this.tick = 0;
            return true;
        }
        return false;
    }

    // Engaged with a pot: it stops walking.
    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void takeDamage(int damage) {
        this.hp -= damage;
        if (this.hp <= 0) {
            // A unit the server keeps alive never dies: its hp is clamped at 1 and it stays on the
            // lane.
            if (this.hidden) {
                this.hp = 1;
                return;
            }
            this.dead = true;
            this.active = false;
            this.deathTicks = 0;
        }
    }

    public final void render(Graphics g) {
        // An id of -1 means the unit has left the lane and draws nothing.
        if (this.id < 0) {
            return;
        }
        if (this.dead) {
            // blinks, then leaves the lane
            if (++this.deathTicks > 15) {
                this.id = -1;
                return;
            }
            if (this.deathTicks % 2 == 0) {
                return;
            }
        }
        if (this.info != null && this.info.bounds != null && this.info.bounds.width > 0) {
            this.info.bounds.drawAt(g, this.screenX - this.info.bounds.width / 2, this.screenY - this.info.bounds.height / 2, 0);
        } else {
            g.setColor(0x8B4513);
            g.fillArc(this.screenX - 8, this.screenY - 8, 16, 16, 0, 360);
        }
        if (!this.dead && this.info != null && this.info.hp > 0) {
            int w = 20;
            // Example: hp 30 of 60 gives a 10 px fill of 20. Negative hp gives an empty bar.
            int fill = Math.max(0, this.hp) * w / this.info.hp;
            g.setColor(0x400000);
            g.fillRect(this.screenX - w / 2, this.screenY - 16, w, 3);
            g.setColor(0xFF0000);
            g.fillRect(this.screenX - w / 2, this.screenY - 16, fill, 3);
        }
    }

    public final void drawCursor(Graphics g, int x, int y) {
        if (this.info != null) {
            this.info.drawCursor(g, x, y);
        }
    }
}
