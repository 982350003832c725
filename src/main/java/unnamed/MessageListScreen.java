package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Singleton popup list drawn over the screen it was opened from; rows are either Tip cards or
 * Player pairs with icons and a score.
 */
public class MessageListScreen extends Screen {
    private static MessageListScreen instance;
    TextItem closeCommand;
    public Vector items = null;
    private Screen previous;
    private String title;
    public int headerOffset = 0;

    public static MessageListScreen getInstance() {
        if (instance == null) {
            instance = new MessageListScreen();
        }
        return instance;
    }

    /**
     * Replaces the list without clearing the old vector, then recomputes scroll bounds.
     */
    public final void setItems(Vector newItems) {
        this.items = newItems;
        this.layoutItems();
    }

    /**
     * A null right command falls back to the built-in close command.
     */
    public final void setup(String title, TextItem leftCommand, TextItem centerCommand, TextItem rightCommand) {
        this.selectedIndex = 0;
        this.leftCommand = null;
        this.leftCommand = leftCommand;
        if (rightCommand == null) {
            this.rightCommand = this.closeCommand;
        } else {
            this.rightCommand = rightCommand;
        }

        this.centerCommand = null;
        this.centerCommand = centerCommand;
        this.previous = null;
        // Reopening while already showing leaves previous null, so nothing is painted underneath
        // and close() falls back to GardenScreen.setType.
        if (!(main.GameCanvas.currentScreen instanceof MessageListScreen)) {
            this.previous = main.GameCanvas.currentScreen;
        }

        this.title = title;
        super.show();
    }

    /**
     * An empty list leaves scroll settings untouched; rows are 40 pixels, and the view height is
     * height minus 50 minus headerOffset.
     */
    private void layoutItems() {
        if (this.items.size() > 0) {
            ScrollBar.getInstance().setBounds(this.height - 50 - this.headerOffset, this.items.size() * 40, ScrollController.baseX);
            main.GameCanvas.scroller.configure(this.x, this.y + 40 + this.headerOffset, this.width, 40, this.width, this.items.size() * 40, this.width, this.height - 50 - this.headerOffset, this.items.size());
        }
    }

    /**
     * The panel is inset 20 pixels on each side and centered on the screen.
     */
    public MessageListScreen() {
        this.width = main.GameCanvas.screenWidth - 40;
        this.height = main.GameCanvas.screenHeight - 40;
        this.x = (main.GameCanvas.screenWidth - this.width) / 2;
        this.y = (main.GameCanvas.screenHeight - this.height) / 2;
        this.closeCommand = new TextItem("Đóng", new CloseMessageAction(this));
    }

    public final void paint(Graphics g) {
        // The screen underneath is painted first so the panel appears as an overlay.
        if (this.previous != null) {
            this.previous.paint(g);
        }

        this.paintFrame(g);
        super.paint(g);
    }

    public void paintFrame(Graphics g) {
        // Undoes any translation left behind by the previous screen's paint.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
        ChatBox.drawTabbedPanel(g, this.title, null, 0, this.x, this.y, this.width, this.height, 14830356);
        this.paintItems(g);
    }

    protected final void paintItems(Graphics g) {
        g.translate(0, this.y);
        ScrollBar.getInstance().drawScrollBar(g, this.x + this.width - 10, 30 + this.headerOffset);
        Point range = main.GameCanvas.visibleRange(ScrollController.baseX, 40, this.items.size(), 1, main.GameCanvas.screenHeight - 80);
        int startY = 0 + this.headerOffset;
        // Rows start 36 pixels below headerOffset and are 40 pixels apart.
        int y = startY + 36 + (40 * range.x);
        g.setClip(this.x, 30 + this.headerOffset, this.width, this.height - 55 - this.headerOffset);
        g.translate(0, -ScrollController.baseX);

        for (int i = range.x; i < range.y; i++) {
            if (i == this.selectedIndex) {
                g.setColor(15708510);
                g.fillRect(this.x + 11, y, this.width - 16, 36);
            }

            Object item = this.items.elementAt(i);
            Tip tip;
            if (item instanceof Tip) {
                tip = (Tip) this.items.elementAt(i);
                tip.drawCard(g, this.x + 15, y, this.width - 10, 36);
            } else {
                // Row with two players, their icons and the score
                Player[] players = (Player[]) this.items.elementAt(i);
                // The first icon sits at the left edge, the second at the row's midpoint; names
                // sit beside the icons and the score at the right.
                int iconX = this.x + 15;
                int rowWidth = this.width - 10;
                int nameX = iconX + 36 + 18;
                int secondIconX = rowWidth / 2 + iconX;
                BitmapFont.drawColoredText(g, players[0].title, nameX - 15, y + 18 - 12, 10241037, 6);
                BitmapFont.drawColoredText(g, players[1].title, secondIconX - 2, y + 18 + 10, 10241037, 10);
                g.setColor(15708510);
                g.fillRect(iconX, y, 36, 36);
                g.fillRect(secondIconX, y, 36, 36);
                if (players[0].avatar != null) {
                    players[0].avatar.bounds.draw(g, iconX, y + 2, 0);
                }

                if (players[1].avatar != null) {
                    players[1].avatar.bounds.draw(g, secondIconX, y + 2, 0);
                }

                BitmapFont.drawColoredText(g, players[1].score + "", iconX + rowWidth - 10, y + 18 - 6, 10241037, 10);
                BitmapFont.drawColoredText(g, "Điểm", iconX + rowWidth - 10, y + 18 + 8, 10241037, 10);
            }

            y += 40;
        }

    }

    public final void removeItem(Tip item) {
        this.items.removeElement(item);
        this.layoutItems();
    }

    public final int size() {
        return this.items.size();
    }

    public void updateAll() {
        if (this.previous != null) {
            this.previous.updateAll();
        }

        ScrollBar.getInstance().setRange(ScrollController.baseX, ScrollController.offsetX);
    }

    public final Tip getSelectedItem() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return (Tip) this.items.elementAt(this.selectedIndex);
        } else {
            return null;
        }
    }

    /**
     * Clears the soft keys and scroller, then returns to the previous screen only if it is a
     * garden, table or list screen; otherwise it opens the garden for the current world type.
     */
    public final void close() {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        main.GameCanvas.scroller.release();
        if (this.previous != null && (this.previous instanceof GardenScreen || this.previous instanceof GameTable || this.previous instanceof ListScreen)) {
            this.previous.show();
        } else {
            GardenScreen.setType((byte) FarmScreen.worldType);
        }

    }

    /**
     * recipients must hold at least one player; only the first two names appear in the prompt.
     */
    public final void confirmSend(Player[] recipients) {
        String prompt = "Gửi tin nhắn tới " + recipients[0].title;
        if (recipients.length > 1) {
            prompt = prompt + " và " + recipients[1].title;
        }

        main.GameCanvas.textDialog.setup(prompt, new MessageSendAction(this, recipients), 0);
        main.GameCanvas.textDialog.activate();
    }
}
