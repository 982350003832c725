/*
 * Shows one reward row with a progress count. applyData sets the target quantity from a data
 * string picked by kind. drawCard draws an outline, a tick once currentCount reaches quantity,
 * "current / quantity" on the right and the title wrapped into the space left, and the colour
 * changes on completion.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RewardRow extends Hint {

    /**
     * Kinds 1, 3 and 4 take the quantity from the second comma field, kind 2 from the third and
     * kinds 5 to 7 from the whole string. For example, kind 1 with "12,3" gives 3. Leading fields
     * are parsed only so that non-numbers throw NumberFormatException, and other kinds leave
     * quantity unchanged.
     */
    public final void applyData(String data) {
        String[] parts;
        switch (kind) {
            case 1:
            case 3:
            case 4:
                parts = BitmapFont.splitByDelimiter(data, ",");
                Integer.parseInt(parts[0]);
                quantity = Integer.parseInt(parts[1]);
                return;
            case 2:
                parts = BitmapFont.splitByDelimiter(data, ",");
                Integer.parseInt(parts[0]);
                Integer.parseInt(parts[1]);
                quantity = Integer.parseInt(parts[2]);
                return;
            case 5:
            case 6:
            case 7:
                quantity = Integer.parseInt(data);
                return;
        }
    }

    public final void drawCard(Graphics g, int x, int y, int w, int h) {
        int midY = y + h / 2;
        Image icon = Assets.instance.moonImage;
        g.setColor(13399842);
        g.drawRoundRect(x + 5, midY - 11, 21, 21, 10, 10);
        // Caps the count at the target, so 7 of 5 shows as "5 / 5".
        if (currentCount >= quantity) {
            Assets.instance.drawSelect(g, 1, x + 8, y + 10, 0);
            currentCount = quantity;
        }
        String quantityText = new StringBuffer().append(currentCount).append(" / ").append(quantity).toString();
        BitmapFont.drawBoldText(g, quantityText, x + w - 5, midY, 10241037, 16640197, 10);
        // The title gets the width left after the count text, 20 pixels of padding and the icon
        // width.
        int textWidth = w - BitmapFont.fontRenderer.getStringWidth(quantityText) - 20 - icon.getWidth();
        String[] lines = BitmapFont.arialFont.splitText(this.title, textWidth);
        // Wrapped titles start 7 pixels above the middle and step down 15 pixels per line.
        if (lines.length >= 2) {
            midY -= 7;
            for (String line : lines) {
                BitmapFont.drawColoredText(g, line, x + 10 + icon.getWidth(), midY, currentCount >= quantity ? 13135156 : 10241037, 6);
                midY += 15;
            }
        } else {
            BitmapFont.drawColoredText(g, this.title, x + 10 + icon.getWidth(), midY, currentCount >= quantity ? 13135156 : 10241037, 6);
        }

    }

    public final void drawPanel(Graphics g, int x, int y) {
    }

    public final void drawCursor(Graphics g, int x, int y) {
    }

    public int currentCount;
}
