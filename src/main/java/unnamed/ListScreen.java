/*
 * Abstract list screen that draws a title bar, a column header bar and a vertically scrolled list
 * of Tip rows. The "Menu" soft key opens the popup built by MainMenuAction, and "Thoát" runs
 * cleanup. Rows arrive through setItems, which also sizes the shared scroller and scroll bar; show
 * repeats that layout for a non-empty list. paint reads ScrollController.baseX as the scroll
 * offset, so the scroller origin and the drawing origin must agree. Table requests go out through
 * PacketSender, tagged with zoneId.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable item list with a title bar and a column header bar.
 */
public abstract class ListScreen extends Screen {
    /**
     * Vector of Tip rows; null until setItems runs, and paint reads its size, so it must be set
     * before the first paint.
     */
    Vector items;
    public byte zoneId;
    public String title;
    /**
     * paint always draws entries 0 and 1 and draws entry 2 only if it exists, so at least two
     * entries are required.
     */
    String[] columnHeaders;
    /**
     * Vertical pitch of each row; cards are 32 px tall, which leaves a 3 px gap.
     */
    private int rowHeight;

    protected void requestTables() {
        PacketSender.getInstance().sendTableListRequest(this.zoneId);
    }

    protected void findTable() {
        PacketSender.getInstance().sendFindTable(this.zoneId);
    }

    public ListScreen() {
        this.items = null;
        this.title = "";
        this.rowHeight = 35;
        this.leftCommand = new TextItem("Menu", new MainMenuAction(this));
        this.rightCommand = new TextItem("Thoát", new ListExitAction(this));
    }

    /**
     * Tapping a row that is not selected only moves the selection; tapping the selected row again
     * runs the center soft key's action, which must be set.
     */
    public final void selectIndex(int index) {
        if (index != this.selectedIndex) {
            super.selectIndex(index);
            return;
        }
        this.centerCommand.target.perform();
    }

    /**
     * The old vector is emptied before it is replaced, so callers must hand over a fresh one.
     * Layout runs again because the scroll height is items.size() * rowHeight, e.g. 10 rows give
     * 350 px.
     */
    public final void setItems(Vector items) {
        GameUtil.clearVector(this.items);
        this.items = items;
        layoutItems();
    }

    public final void show() {
        this.selectedIndex = 0;
        if (this.items != null && this.items.size() > 0) {
            layoutItems();
        }
        super.show();
    }

    /**
     * Reached from the "Thoát" key: it releases the scroller, asks the server for the room list
     * and requests garbage collection.
     */
    public void cleanup() {
        main.GameCanvas.scroller.release();
        PacketSender.getInstance().sendRoomListRequest();
        System.gc();
    }

    /**
     * The scroller origin (x 5, y Screen.rowHeight + 37) matches the translation that paint
     * applies before drawing rows.
     */
    private void layoutItems() {
        ScrollBar.getInstance().setBounds(main.GameCanvas.screenHeight - 74, this.items.size() * this.rowHeight, ScrollController.baseX);
        main.GameCanvas.scroller.configure(5, Screen.rowHeight + 37, main.GameCanvas.screenWidth - 10, this.rowHeight, main.GameCanvas.screenWidth - 10, this.items.size() * this.rowHeight, main.GameCanvas.screenWidth - 10, (main.GameCanvas.screenHeight - (Screen.rowHeight * 3)) - 20, this.items.size());
    }

    public final void updateAll() {
        ScrollBar.getInstance().setRange(ScrollController.baseX, ScrollController.offsetX);
    }

    public final void paint(Graphics g) {
        ChatBox.drawTiledBox(g, 0, 0, main.GameCanvas.screenWidth, 24, 17, false);
        BitmapFont.drawColoredText(g, this.title, main.GameCanvas.centerX, 12, 10372364, 3);
        ChatBox.drawTiledBox(g, 0, 24, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight, 16, true);
        ChatBox.drawTiledBox(g, 10, 30, main.GameCanvas.screenWidth - 20, 18, 18, false);
        g.setColor(14125894);
        g.drawRect(10, 30, main.GameCanvas.screenWidth - 21, 16);
        BitmapFont.drawColoredText(g, this.columnHeaders[0], 15, 40, 1665042, 6);
        BitmapFont.drawColoredText(g, this.columnHeaders[1], main.GameCanvas.screenWidth - 15, 40, 1665042, 10);
        if (this.columnHeaders.length > 2) {
            BitmapFont.drawColoredText(g, this.columnHeaders[2], main.GameCanvas.centerX, 40, 1665042, 3);
        }
        g.translate(0, Screen.rowHeight + 37);
        g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
        ScrollBar.getInstance().drawScrollBar(g, main.GameCanvas.screenWidth - 5, 0);
        // The loop treats range.x as the first row and range.y as an exclusive end; y starts at
        // that row's content offset before the -baseX translation scrolls it into view.
        Point range = main.GameCanvas.visibleRange(ScrollController.baseX, this.rowHeight, this.items.size(), 1, main.GameCanvas.screenHeight - this.rowHeight);
        int y = 0 + (this.rowHeight * range.x);
        g.setClip(0, 0, main.GameCanvas.screenWidth, (main.GameCanvas.screenHeight - 50) - Screen.rowHeight + (main.GameCanvas.screenWidth < 150 ? 10 : 0));
        g.translate(0, -ScrollController.baseX);
        for (int i = range.x; i < range.y; i++) {
            if (i == this.selectedIndex) {
                ChatBox.drawTiledBox(g, 5, y, main.GameCanvas.screenWidth - 10, 32, 2, true);
                g.setColor(16117161);
                g.drawLine(5, y + 1, 5 + (main.GameCanvas.screenWidth - 11), y + 1);
                g.setColor(14655840);
                g.drawLine(5, (y + 1) + 32, 5 + (main.GameCanvas.screenWidth - 11), (y + 1) + 32);
                g.setColor(14125894);
                g.drawRect(5, y, main.GameCanvas.screenWidth - 10, 32);
            }
            paintItem(g, i, y);
            y += this.rowHeight;
        }
        super.paint(g);
    }

    protected void paintItem(Graphics g, int idx, int y) {
        Tip item = (Tip) this.items.elementAt(idx);
        if (idx == this.selectedIndex) {
            y -= 2;
        }
        item.drawCard(g, 5, y, main.GameCanvas.screenWidth - 10, 32);
    }

    /**
     * Returns null when the selection is outside the list, such as index 0 on an empty vector.
     */
    public final Tip getSelectedItem() {
        if (this.selectedIndex < 0 || this.selectedIndex >= this.items.size()) {
            return null;
        }
        return (Tip) this.items.elementAt(this.selectedIndex);
    }
}
