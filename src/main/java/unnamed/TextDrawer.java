package unnamed;

import javax.microedition.lcdui.Graphics;

// Draws text of one BitmapFont with an outline.
public final class TextDrawer {
    private BitmapFont font;

    public TextDrawer(BitmapFont font) {
        this.font = font;
    }

    public final int getStringWidth(String text) {
        return this.font.getStringWidth(text);
    }

    public final int charWidth(char c) {
        return this.font.getCharWidth(c);
    }

    // Draws text in outlineColor one pixel around, then in the colour g had before
    public final void drawOutlined(Graphics g, int outlineColor, String text, int x, int y, int anchor) {
        // The caller's colour is saved before the outline passes, so the fill uses it and g ends
        // with it.
        int color = g.getColor();
        int len = text.length();
        g.setColor(outlineColor);
        // Four one-pixel offsets (left, right, up, down), with no diagonals.
        this.font.drawString(g, text, 0, len, x - 1, y, anchor);
        this.font.drawString(g, text, 0, len, x + 1, y, anchor);
        this.font.drawString(g, text, 0, len, x, y - 1, anchor);
        this.font.drawString(g, text, 0, len, x, y + 1, anchor);
        g.setColor(color);
        this.font.drawString(g, text, 0, len, x, y, anchor);
    }
}
