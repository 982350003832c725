package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * The private-message inbox: one {@link MessageList} tab a conversation (a friend's chat, a friend request, a marriage
 * proposal, a game invitation, or the "Admin" system lines), drawn with {@link ChatBox}. Left/right change the tab,
 * up/down scroll it; in a chat tab the keypad types the quick-chat line and * sends it. Its own action is "Đóng".
 */
public final class Inbox extends Screen implements Action {
    /**
     * One inbox for the whole game, made on first use by getInstance.
     */
    private static Inbox instance;
    // Top/bottom gap of the message area (MessageList's visible height) and side gap of the box
    public static int margin = 23;
    public static int borderWidth = 5;
    // Partner id (MessageList.partnerId) of the open tab, and its index
    public int partnerId;
    public int currentIndex;
    public boolean loading;
    private int mode;
    private Vector tabs = new Vector();
    /**
     * The screen under the inbox. It is painted beneath the box and shown again on close.
     */
    private Screen previous;
    private InputField field;
    private TextItem closeCommand;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;

    public static Inbox getInstance() {
        if (instance == null) {
            instance = new Inbox();
        }
        return instance;
    }

    private Inbox() {
        this.field = new InputField();
        this.field.focused = true;
        this.closeCommand = new TextItem("Đóng", this);
    }

    public final MessageList getTab(int index) {
        if (index >= 0 && index < this.tabs.size()) {
            return (MessageList) this.tabs.elementAt(index);
        }
        return null;
    }

    // The tab of that partner id, or null
    public final MessageList findList(int id) {
        for (int i = 0; i < this.tabs.size(); i++) {
            MessageList list = (MessageList) this.tabs.elementAt(i);
            if (list.partnerId == id) {
                return list;
            }
        }
        return null;
    }

    /**
     * A tab is added once only. If the inbox is showing, the current index is reselected so the
     * box's tab count and buttons follow.
     */
    public final void addTab(MessageList list) {
        if (!this.tabs.contains(list)) {
            this.tabs.addElement(list);
        }
        if (GameCanvas.currentScreen == this) {
            this.selectTab(this.currentIndex);
        }
    }

    // Adds a line to the partner's tab, opening the tab first if there is none (id -9999 is "Admin", the system)
    public final void addChatLine(int id, String name, String message, String extra) {
        MessageList list = this.findList(id);
        if (list == null) {
            list = new MessageList(name, extra, id, null, null, true);
            this.addTab(list);
        }
        // Lines added here carry 1; the player's own sent lines carry 0 (see handleInput).
        list.addMessage(message, name, 1);
    }

    // Drops the answered tab and shows the next one; the inbox closes when no tab is left
    public final void removeTab(MessageList list) {
        // A null list only refreshes the selection.
        if (list != null) {
            this.tabs.removeElement(list);
        }
        // While the inbox is hidden, the tab is only dropped and nothing is selected or closed.
        if (GameCanvas.currentScreen != this) {
            return;
        }
        if (this.tabs.size() == 0) {
            this.close();
        } else {
            // selectTab clamps the index, so removing the last tab falls back to the new last one.
            this.selectTab(this.currentIndex);
        }
    }

    // Opens the inbox at the chat tab of that friend
    public final void openChat(int id, String name, String status) {
        MessageList list = this.findList(id);
        if (list == null) {
            list = new MessageList(name, status, id, null, null, true);
            this.addTab(list);
        }
        // Points at the found or newly added tab before showing.
        this.currentIndex = this.tabs.indexOf(list);
        this.show();
    }

    // The world to go back to when the inbox closes with no screen behind it
    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void show() {
        // Previous is kept only when coming from another screen. Otherwise it could point at the
        // inbox itself and close would never leave.
        if (GameCanvas.currentScreen != this) {
            this.previous = GameCanvas.currentScreen;
        }
        // Opening the inbox clears the unread count.
        Screen.notificationCount = 0;
        super.show();
        this.selectTab(this.currentIndex);
    }

    public final void close() {
        // Only the field is cleared; each tab keeps its draft in MessageList.input, and selectTab
        // restores it.
        this.field.setText("");
        if (this.previous != null) {
            this.previous.show();
        } else {
            FarmScreen.getInstance().onFlowerChosen(this.mode);
        }
    }

    public final void perform() {
        this.close();
    }

    /**
     * Clamps the index to 0..size-1 (0 when there are no tabs) and sizes the box. With a 320 px
     * screen and a 30 px bottom bar, boxHeight is 320 - 60 = 260.
     */
    private void selectTab(int index) {
        if (index >= this.tabs.size()) {
            index = this.tabs.size() - 1;
        }
        if (index < 0) {
            index = 0;
        }
        this.currentIndex = index;
        this.boxWidth = GameCanvas.screenWidth - (borderWidth << 1);
        this.boxHeight = GameCanvas.screenHeight - (GameCanvas.bottomBarHeight << 1);
        this.boxX = GameCanvas.centerX - this.boxWidth / 2;
        this.boxY = GameCanvas.centerY - this.boxHeight / 2;
        MessageList list = this.getTab(index);
        ChatBox box = ChatBox.getInstance();
        // Commands are cleared first so a request tab's answer buttons never stay on a chat tab.
        this.leftCommand = null;
        this.centerCommand = null;
        this.rightCommand = this.closeCommand;
        // With no tab, an empty "Tin nhắn" box is shown and partnerId becomes 0.
        if (list == null) {
            this.partnerId = 0;
            box.open("Tin nhắn", this.boxWidth, this.boxHeight, 0);
            return;
        }
        this.partnerId = list.partnerId;
        box.open(list.title, this.boxWidth, this.boxHeight, this.tabs.size());
        box.update(list.title, index);
        // Puts this tab's unsent draft back into the field.
        this.field.setText(list.input);
        list.reset();
        // Request tabs bring their answer buttons as soft keys; canType treats any button as "no
        // typing".
        this.leftCommand = list.leftButton;
        this.centerCommand = list.rightButton;
    }

    // A chat tab takes typing; request tabs (with answer buttons) and the system tab do not
    private boolean canType(MessageList list) {
        return list != null && list.partnerId != -9999 && list.leftButton == null && list.rightButton == null;
    }

    public final void paint(Graphics g) {
        // The screen behind is drawn first so the inbox sits on top of it.
        if (this.previous != null) {
            this.previous.paint(g);
        }
        ChatBox.getInstance().paintItems(g);
        MessageList list = this.getTab(this.currentIndex);
        if (list != null) {
            // Lines start 40 px below the box top, inset 9 px on each side. The clip height is
            // list.width.
            int top = this.boxY + 40;
            g.setClip(this.boxX + 9, top, this.boxWidth - 18, list.width);
            for (int i = 0; i < list.lines.size(); i++) {
                int lineY = top + i * list.lineHeight - list.scrollPos;
                // Only lines that overlap the clipped area are drawn.
                if (lineY + list.lineHeight >= top && lineY <= top + list.width) {
                    BitmapFont.drawColoredText(g, (String) list.lines.elementAt(i), this.boxX + 15, lineY, 10241037, 20);
                }
            }
        }
        super.paint(g);
    }

    public final void updateAll() {
        // The field's caret and multi-tap timer advance only in a chat tab. Its text is copied
        // into the tab each frame, so switching tabs keeps the draft.
        MessageList list = this.getTab(this.currentIndex);
        if (this.canType(list)) {
            this.field.update();
            list.input = this.field.getText();
        }
    }

    public final void onKeyPressed(int key) {
        // '*' (42) is kept out of the field because it sends the line.
        if (key != 42 && this.canType(this.getTab(this.currentIndex))) {
            this.field.handleKey(key);
        }
        // Every key still reaches the base screen.
        super.onKeyPressed(key);
    }

    public final void handleInput() {
        // Each flag is cleared when used, so one press moves exactly one tab.
        if (GameCanvas.pressedKeys[4]) {
            GameCanvas.pressedKeys[4] = false;
            if (this.currentIndex > 0) {
                this.selectTab(this.currentIndex - 1);
            }
        } else if (GameCanvas.pressedKeys[6]) {
            GameCanvas.pressedKeys[6] = false;
            if (this.currentIndex < this.tabs.size() - 1) {
                this.selectTab(this.currentIndex + 1);
            }
        }
        MessageList list = this.getTab(this.currentIndex);
        if (list != null) {
            int direction = 0;
            if (GameCanvas.pressedKeys[2]) {
                GameCanvas.pressedKeys[2] = false;
                direction = -1;
            } else if (GameCanvas.pressedKeys[8]) {
                GameCanvas.pressedKeys[8] = false;
                direction = 1;
            }
            // scroll is called every frame, with 0 when neither up nor down was pressed.
            list.scroll(direction);
            if (GameCanvas.pressedKeys[10]) {
                GameCanvas.pressedKeys[10] = false;
                if (this.canType(list)) {
                    // A blank or all-space line is not sent, but the field and the draft are still
                    // cleared.
                    String text = this.field.getText().trim();
                    if (text.length() > 0) {
                        PacketSender.getInstance().sendPrivateMessage(list.partnerId, text);
                        // The sent line is shown at once under the player's own title, marked 0.
                        list.addMessage(text, SkyGardenMidlet.playerData.title, 0);
                    }
                    this.field.setText("");
                    list.input = "";
                }
            }
        }
        super.handleInput();
    }
}
