/*
 * A pop-up menu that lays out TextItem rows just above the bottom soft-key bar and becomes
 * GameCanvas.activeScreen while open. showItems sizes it from the widest label and the row count,
 * and configure stores the geometry and resets selection and scrolling. The menu keeps top so the
 * selected row stays among visibleRows. Running or cancelling closes the menu before any action
 * runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// The pop-up list of menu entries (icon + label) opened from a soft key.
public final class ScrollMenu extends SoftKeyScreen {
    public boolean isOpen;
    private Vector items = new Vector();
    private TextItem cancelItem;
    private int selected;
    private int top;
    private int x;
    private int y;
    private int width;
    private int height;
    private int rowHeight;
    private int visibleRows;

    public ScrollMenu() {
        this.leftCommand = new TextItem("Chọn", null);
    }

    public final void showItems(Vector items) {
        this.showItems(items, 0);
    }

    // mode is the soft key the menu opens from: 0 left, 1 centre, 2 right
    public final void showItems(Vector items, int mode) {
        GameCanvas.resetDialog();
        this.cancelItem = null;
        int rowH = this.rowHeightFor();
        int w = 0;
        for (int i = 0; i < items.size(); i++) {
            int textWidth = BitmapFont.arialFont.getStringWidth(((TextItem) items.elementAt(i)).text);
            if (textWidth > w) {
                w = textWidth;
            }
        }
        // The 44 px leave room for the icon column and margins, since labels start 34 px in.
        w += 44;
        if (w > GameCanvas.screenWidth - 10) {
            w = GameCanvas.screenWidth - 10;
        }
        int h = items.size() * rowH + 10;
        int maxH = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 20;
        if (h > maxH) {
            // When too tall, h shrinks so h minus the 10 px padding is whole rows: maxH 200 and
            // rowH 22 give 200 - 190%22 = 186, which holds eight rows.
            h = maxH - (maxH - 10) % rowH;
        }
        // Mode 1 centres on the canvas, mode 2 keeps a 2 px right margin, and any other mode sits
        // 2 px from the left.
        int left = mode == 1 ? GameCanvas.centerX - w / 2 : (mode == 2 ? GameCanvas.screenWidth - w - 2 : 2);
        this.configure(left, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - h - 4, w, h, items);
        GameCanvas.activeScreen = this;
    }

    /**
     * showItems clears cancelItem and configure reads it for the right soft key, so the key shows
     * this item only if it is set before configure is called directly; set after showItems, it
     * still runs on cancel but the key keeps "Đóng".
     */
    public final void setCancel(TextItem cancelItem) {
        this.cancelItem = cancelItem;
    }

    public final void configure(int x, int y, int w, int h, Vector items) {
        this.items = items;
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.rowHeight = this.rowHeightFor();
        this.visibleRows = (h - 10) / this.rowHeight;
        if (this.visibleRows < 1) {
            this.visibleRows = 1;
        }
        this.selected = 0;
        this.top = 0;
        this.rightCommand = this.cancelItem != null ? this.cancelItem : new TextItem("Đóng", null);
        this.isOpen = true;
    }

    public final void close() {
        this.isOpen = false;
        if (GameCanvas.activeScreen == this) {
            GameCanvas.activeScreen = null;
        }
    }

    private int rowHeightFor() {
        int rowH = BitmapFont.arialFont.getLineHeight() + 6;
        return rowH < 22 ? 22 : rowH;
    }

    /**
     * Wraps around, so past the last row goes to the first and above the first to the last, then
     * moves top just enough to keep the selection visible; with 8 visible rows, selecting row 10
     * sets top to 3. An empty list does nothing.
     */
    private void select(int index) {
        if (this.items.size() == 0) {
            return;
        }
        if (index < 0) {
            index = this.items.size() - 1;
        } else if (index >= this.items.size()) {
            index = 0;
        }
        this.selected = index;
        if (this.selected < this.top) {
            this.top = this.selected;
        } else if (this.selected >= this.top + this.visibleRows) {
            this.top = this.selected - this.visibleRows + 1;
        }
    }

    /**
     * The menu is closed before the action runs, so a menu or screen opened by that action is not
     * cleared by the close.
     */
    private void fire() {
        if (this.selected < 0 || this.selected >= this.items.size()) {
            return;
        }
        TextItem item = (TextItem) this.items.elementAt(this.selected);
        this.close();
        if (item.target != null) {
            item.target.perform();
        }
    }

    private void cancel() {
        this.close();
        if (this.cancelItem != null && this.cancelItem.target != null) {
            this.cancelItem.target.perform();
        }
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(16775370);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(10241037);
        g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        g.setClip(this.x, this.y + 5, this.width, this.height - 10);
        int rowY = this.y + 5;
        for (int i = this.top; i < this.items.size() && i < this.top + this.visibleRows; i++) {
            TextItem item = (TextItem) this.items.elementAt(i);
            if (i == this.selected) {
                g.setColor(15708510);
                g.fillRect(this.x + 3, rowY, this.width - 6, this.rowHeight);
            }
            item.draw(g, this.x + 6, rowY + 2);
            BitmapFont.drawColoredText(g, item.text, this.x + 34, rowY + this.rowHeight / 2, 10241037, 6);
            g.setClip(this.x, this.y + 5, this.width, this.height - 10);
            rowY += this.rowHeight;
        }
        super.paint(g);
    }

    public final void handleInput() {
        // Key slots 2 and 8 move the selection up and down, 5 and 12 run it, and 13 cancels; each
        // handled key is cleared so one press acts once.
        if (GameCanvas.pressedKeys[2]) {
            GameCanvas.pressedKeys[2] = false;
            this.select(this.selected - 1);
        }
        if (GameCanvas.pressedKeys[8]) {
            GameCanvas.pressedKeys[8] = false;
            this.select(this.selected + 1);
        }
        if (GameCanvas.pressedKeys[5] || GameCanvas.pressedKeys[12]) {
            GameCanvas.pressedKeys[5] = false;
            GameCanvas.pressedKeys[12] = false;
            this.fire();
            return;
        }
        if (GameCanvas.pressedKeys[13]) {
            GameCanvas.pressedKeys[13] = false;
            this.cancel();
            return;
        }
        if (GameCanvas.pointerJustReleased) {
            if (GameCanvas.isPointerInRect(Screen.softKeyAreas[0].x, Screen.softKeyAreas[0].y, 40, 22)) {
                this.fire();
            } else if (GameCanvas.isPointerInRect(Screen.softKeyAreas[2].x, Screen.softKeyAreas[2].y, 40, 22)) {
                this.cancel();
            } else if (GameCanvas.isPointerInRect(this.x, this.y + 5, this.width, this.height - 10)) {
                // a tap selects a row; a tap on the selected row runs it
                int row = this.top + (GameCanvas.pointerY - this.y - 5) / this.rowHeight;
                // The tapped row comes from the pointer's y: 50 px into rows of 22 with top 0
                // gives row 2; a tap below the last item does nothing.
                if (row < this.items.size()) {
                    if (row == this.selected) {
                        this.fire();
                    } else {
                        this.select(row);
                    }
                }
            } else {
                this.cancel();
            }
            GameCanvas.pointerJustReleased = false;
        }
    }
}
