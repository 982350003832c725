/*
 * A single shared scroll bar: callers set the view height, content height and scroll position,
 * then draw it at a given spot. It draws nothing unless the content is taller than a positive view
 * height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// The scroll bar drawn beside scrolling lists.
public final class ScrollBar {
    private static ScrollBar instance;
    private int viewHeight;
    private int contentHeight;
    private int position;

    public static ScrollBar getInstance() {
        if (instance == null) {
            instance = new ScrollBar();
        }
        return instance;
    }

    public final void setBounds(int viewHeight, int contentHeight, int position) {
        this.viewHeight = viewHeight;
        this.contentHeight = contentHeight;
        this.position = position;
    }

    // base is the scroll position shown now, target the one being eased to
    public final void setRange(int base, int target) {
        this.position = base;
    }

    public final void drawScrollBar(Graphics g, int x, int y) {
        if (this.contentHeight <= this.viewHeight || this.viewHeight <= 0) {
            return;
        }
        // Thumb length is the view's share of the content, at least 6 px: view 100 and content 400
        // give 25.
        int thumb = this.viewHeight * this.viewHeight / this.contentHeight;
        if (thumb < 6) {
            thumb = 6;
        }
        int maxPos = this.contentHeight - this.viewHeight;
        int pos = this.position < 0 ? 0 : (this.position > maxPos ? maxPos : this.position);
        // The position is clamped to 0..maxPos and mapped onto the free track; position 150 of
        // maxPos 300, with view 100 and thumb 25, puts the thumb 75*150/300 = 37 px down.
        int thumbY = y + (this.viewHeight - thumb) * pos / maxPos;
        g.setColor(14125894);
        g.fillRect(x, y, 3, this.viewHeight);
        g.setColor(10241037);
        g.fillRect(x, thumbY, 3, thumb);
    }
}
