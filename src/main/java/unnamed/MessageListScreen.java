package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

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

    public final void setItems(Vector newItems) {
        MessageListScreen self = this;
        self.items = newItems;
        self.layoutItems();
    }

    public final void setup(String title, TextItem leftCommand, TextItem centerCommand, TextItem rightCommand) {
        MessageListScreen self = this;
        self.selectedIndex = 0;
        self.leftCommand = null;
        self.leftCommand = leftCommand;
        if (rightCommand == null) {
            self.rightCommand = self.closeCommand;
        } else {
            self.rightCommand = rightCommand;
        }

        self.centerCommand = null;
        self.centerCommand = centerCommand;
        self.previous = null;
        if (!(main.GameCanvas.gameWorld instanceof MessageListScreen)) {
            self.previous = main.GameCanvas.gameWorld;
        }

        self.title = title;
        super.show();
    }

    private void layoutItems() {
        MessageListScreen self = this;
        if (self.items.size() > 0) {
            ListView.getInstance().setBounds(self.height - 50 - self.headerOffset, self.items.size() * 40, ScrollController.baseX);
            main.GameCanvas.scroller.configure(self.x, self.y + 40 + self.headerOffset, self.width, 40, self.width, self.items.size() * 40, self.width, self.height - 50 - self.headerOffset, self.items.size());
        }
    }

    public MessageListScreen() {
        MessageListScreen self = this;
        self.width = main.GameCanvas.screenWidth - 40;
        self.height = main.GameCanvas.screenHeight - 40;
        self.x = (main.GameCanvas.screenWidth - self.width) / 2;
        self.y = (main.GameCanvas.screenHeight - self.height) / 2;
        self.closeCommand = new TextItem("Đóng", new CloseMessageAction(self));
    }

    public final void paint(Graphics g) {
        MessageListScreen self = this;
        if (self.previous != null) {
            self.previous.paint(g);
        }

        self.paintFrame(g);
        super.paint(g);
    }

    public void paintFrame(Graphics g) {
        MessageListScreen self = this;
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
        ChatBox.drawSpeechBubble(g, self.title, (String[]) null, 0, self.x, self.y, self.width, self.height, 14830356);
        self.paintItems(g);
    }

    protected final void paintItems(Graphics g) {
        MessageListScreen self = this;
        g.translate(0, self.y);
        ListView.getInstance().drawScrollBar(g, self.x + self.width - 10, 30 + self.headerOffset);
        Point range = main.GameCanvas.createTrailPoint(ScrollController.baseX, 40, self.items.size(), 1, main.GameCanvas.screenHeight - 80);
        int startY = 0 + self.headerOffset;
        int y = startY + 36 + (40 * range.x);
        g.setClip(self.x, 30 + self.headerOffset, self.width, self.height - 55 - self.headerOffset);
        g.translate(0, -ScrollController.baseX);

        for (int i = range.x; i < range.y; i++) {
            if (i == self.selectedIndex) {
                g.setColor(15708510);
                g.fillRect(self.x + 11, y, self.width - 16, 36);
            }

            Object item = self.items.elementAt(i);
            Tip tip;
            if (item instanceof Tip) {
                tip = (Tip) self.items.elementAt(i);
                tip.drawCard(g, self.x + 15, y, self.width - 10, 36);
            } else {
                // Row with two players, their icons and the score
                Player[] players = (Player[]) self.items.elementAt(i);
                int iconX = self.x + 15;
                int rowWidth = self.width - 10;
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
        MessageListScreen self = this;
        self.items.removeElement(item);
        self.layoutItems();
    }

    public final int size() {
        return this.items.size();
    }

    public void updateAll() {
        MessageListScreen self = this;
        if (self.previous != null) {
            self.previous.updateAll();
        }

        ListView.getInstance().setRange(ScrollController.baseX, ScrollController.offsetX);
    }

    public final Tip getSelectedItem() {
        MessageListScreen self = this;
        if (self.selectedIndex >= 0 && self.selectedIndex < self.items.size()) {
            return (Tip) self.items.elementAt(self.selectedIndex);
        } else {
            return null;
        }
    }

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

    public final void confirmSend(Player[] recipients) {
        String prompt = "Gửi tin nhắn tới " + recipients[0].title;
        if (recipients.length > 1) {
            prompt = prompt + " và " + recipients[1].title;
        }

        main.GameCanvas.effectManager.setup(prompt, new MessageSendAction(this, recipients), 0);
        main.GameCanvas.effectManager.activate();
    }
}
