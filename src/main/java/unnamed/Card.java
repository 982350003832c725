package unnamed;

// A playing card: its byte index (-1 = empty) and where it is on the table.
public final class Card {
    public static int displayMode;

    public byte index;
    public int x;
    public int y;
    public int targetX;
    public int targetY;
    public boolean selected;
    public boolean highlighted;
    public boolean faceDown;

    public Card(int index) {
        this.index = (byte) index;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // Steps toward the target and lands on it exactly.
    public final void moveTowardTarget() {
        this.x = step(this.x, this.targetX);
        this.y = step(this.y, this.targetY);
    }

    private static int step(int from, int to) {
        int d = (to - from) / 3;
        if (d == 0) {
            return to;
        }
        return from + d;
    }

    public final void copyFrom(Card other) {
        this.index = other.index;
        this.x = other.x;
        this.y = other.y;
        this.targetX = other.targetX;
        this.targetY = other.targetY;
        this.selected = other.selected;
        this.highlighted = other.highlighted;
        this.faceDown = other.faceDown;
    }
}
