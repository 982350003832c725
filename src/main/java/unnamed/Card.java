/*
 * Holds one playing card: its byte index, its drawn position and the target it slides to, and its
 * selection flags. The static displayMode chooses how the index is split into rank and suit. Rank
 * order A to K is used in mode 1, and 3 to 2 otherwise. The card size follows the shared card
 * image. CardGame moves each card one step per frame with moveTowardTarget and then draws it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A playing card: its byte index (-1 = empty) and where it is on the table.
public final class Card {
    /**
     * 1 splits the index as suit*13+rank with ranks A..K; any other value splits it as rank*4+suit
     * with ranks 3..2.
     */
    public static int displayMode;
    private static final String[] PHOM_RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private static final String[] TL_RANKS = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};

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

    /**
     * Covers a third of the remaining distance and snaps once that third rounds to 0. For example,
     * 0 toward 10 gives 3, 5, 6, 7, 8 and then 10.
     */
    private static int step(int from, int to) {
        int d = (to - from) / 3;
        if (d == 0) {
            return to;
        }
        return from + d;
    }

    /**
     * Copies every field, so the two cards then show the same face at the same place.
     */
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

    // The card size is the size of the card image, or 24x32 without one.
    public static int width() {
        Image image = Assets.instance.cardImage;
        // An image 1 pixel wide or less counts as no image.
        return image != null && image.getWidth() > 1 ? image.getWidth() : 24;
    }

    public static int height() {
        Image image = Assets.instance.cardImage;
        return image != null && image.getHeight() > 1 ? image.getHeight() : 32;
    }

    // Draws the face at x,y: a white card with the rank and the suit, diamonds and hearts in red.
    public final void draw(Graphics g) {
        int w = width();
        int h = height();
        int rank;
        int suit;
        String label;
        if (displayMode == 1) {
            // The index is masked with 0xFF so a negative byte still reads as 0..255. For example,
            // index 45 in mode 1 is rank 6 ("7") and suit 3 (heart).
            rank = (this.index & 0xFF) % 13;
            suit = (this.index & 0xFF) / 13;
            label = PHOM_RANKS[rank];
        } else {
            // In the other mode, index 45 is rank 11 ("A") and suit 1 (club). rank % 13 keeps
            // indexes above 51 inside the 13-entry table.
            rank = (this.index & 0xFF) / 4;
            suit = (this.index & 0xFF) % 4;
            label = TL_RANKS[rank % 13];
        }
        // Keeps suit in 0..3 for indexes past the 52 standard cards, so drawSuit always gets a
        // known case.
        suit &= 3;
        g.setColor(this.highlighted ? 0xFFF6C8 : 0xFFFFFF);
        g.fillRoundRect(this.x, this.y, w - 1, h - 1, 6, 6);
        g.setColor(this.selected ? 0xD00000 : 0x404040);
        g.drawRoundRect(this.x, this.y, w - 1, h - 1, 6, 6);
        int color = suit >= 2 ? 0xD00000 : 0x000000;
        g.setColor(color);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString(label, this.x + 2, this.y + 1, Graphics.TOP | Graphics.LEFT);
        // The suit mark is a third of the shorter side, but never under 6 px. A 24x32 card gives
        // 8. The mark sits 4 px above the bottom edge.
        int size = Math.max(6, Math.min(w, h) / 3);
        drawSuit(g, suit, this.x + w / 2, this.y + h - size / 2 - 4, size);
    }

    // 0 spade, 1 club, 2 diamond, 3 heart, centred on cx,cy.
    private static void drawSuit(Graphics g, int suit, int cx, int cy, int s) {
        // r is the lobe radius. For s=8 it is 3, so the circles are 7 px across and overlap around
        // cx.
        int r = s / 4 + 1;
        switch (suit) {
        case 2:
            g.fillTriangle(cx, cy - s / 2, cx - s / 2 + 1, cy, cx + s / 2 - 1, cy);
            g.fillTriangle(cx, cy + s / 2, cx - s / 2 + 1, cy, cx + s / 2 - 1, cy);
            break;
        case 3:
            g.fillArc(cx - 2 * r, cy - s / 2, 2 * r + 1, 2 * r + 1, 0, 360);
            g.fillArc(cx - 1, cy - s / 2, 2 * r + 1, 2 * r + 1, 0, 360);
            g.fillTriangle(cx - 2 * r, cy - s / 2 + r + 1, cx + 2 * r, cy - s / 2 + r + 1, cx, cy + s / 2);
            break;
        case 1:
            g.fillArc(cx - r, cy - s / 2, 2 * r + 1, 2 * r + 1, 0, 360);
            g.fillArc(cx - 2 * r - 1, cy - s / 2 + r + 1, 2 * r + 1, 2 * r + 1, 0, 360);
            g.fillArc(cx, cy - s / 2 + r + 1, 2 * r + 1, 2 * r + 1, 0, 360);
            g.fillTriangle(cx, cy, cx - r, cy + s / 2, cx + r, cy + s / 2);
            break;
        // Any suit other than 1..3 falls here and is drawn as a spade.
        default:
            g.fillTriangle(cx, cy - s / 2, cx - 2 * r, cy + r / 2, cx + 2 * r, cy + r / 2);
            g.fillArc(cx - 2 * r, cy - r / 2, 2 * r + 1, 2 * r + 1, 0, 360);
            g.fillArc(cx - 1, cy - r / 2, 2 * r + 1, 2 * r + 1, 0, 360);
            g.fillTriangle(cx, cy, cx - r, cy + s / 2, cx + r, cy + s / 2);
            break;
        }
    }
}
