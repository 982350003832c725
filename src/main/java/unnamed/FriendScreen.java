package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendScreen extends MessageListScreen {
    private String[] names;
    private Vector[] groups;
    private int groupCount = 0;
    private int selected = 0;
    private int[] lastSelected = new int[1];
    private String[] wrapped;
    public InputField panel;
    byte mode = 0;
    private static FriendScreen instance2;
    private TextItem chatButton;
    private TextItem searchButton;
    TextItem gardenButton;
    private TextItem menuButton;
    public static boolean searchPending = false;

    public static FriendScreen getInstance() {
        if (instance2 == null) {
            instance2 = new FriendScreen();
        }

        return instance2;
    }

    public FriendScreen() {
        this.panel = new InputField();
        this.panel.width = this.width - 60;
        this.panel.x = (GameCanvas.screenWidth - this.panel.width) / 2;
        this.panel.height = Screen.rowHeight + 2;
        this.panel.focused = false;
        this.panel.setInputType(3);
        this.searchButton = new TextItem("Tìm kiếm", new SearchFriendAction(this));
        this.gardenButton = new TextItem("Xem vườn", new ViewGardenAction(this));
        this.menuButton = new TextItem("Menu", new FriendMenuAction(this));
        this.chatButton = new TextItem("Chat", new ChatAction(this));
    }

    public final void loadGroups(Vector[] data) {
        this.groups = data;
        this.selected = 0;
        this.headerOffset = 0;
        this.groupCount = this.groups.length;
        this.lastSelected = new int[this.groupCount];
        this.setItems(this.groups[this.selected]);
    }

    public final void onSearchResult(Vector results) {
        this.groups[2] = results;
        this.refreshSelection();
        if (results.size() > 0) {
            this.selectDefaultMenu();
            return;
        }
        String message = "Nick không tồn tại";
        if (this.mode == 1) {
            message = "Nick chưa kết hôn hoặc không tồn tại";
        }
        GameCanvas.showMessage(message);
    }

    public final void beginSearch(String[] data, byte searchMode) {
        this.mode = searchMode;
        String prompt = "Nhập tên người bạn muốn tìm";
        if (searchMode == 1) {
            prompt = "Nhập tên người bạn muốn xem vườn";
        }
        this.wrapped = BitmapFont.wrapText(prompt, this.width - 40);
        this.panel.y = this.y + 35 + 15 * this.wrapped.length;
        this.setup(null, this.gardenButton, this.chatButton, null);
        this.selected = 0;
        this.names = data;
    }

    public final void paintFrame(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        ChatBox.drawSpeechBubble(g, null, this.names, this.selected, this.x, this.y, this.width, this.height, 14830356);
        if (this.selected >= this.groupCount - 1) {
            int count = this.wrapped.length;
            int baseY = this.y + 35;
            for (int i = 0; i < count; i++) {
                BitmapFont.drawColoredText(g, this.wrapped[i], GameCanvas.centerX, baseY, 10241037, 3);
                baseY += 15;
            }

            this.panel.draw(g);
        }

        this.paintItems(g);
    }

    public final void handleInput() {
        if (GameCanvas.pointerJustReleased) {
            int len = this.names.length;
            int xPos = this.x + 10;
            int baseY = this.y;
            for (int j = 0; j < len; j++) {
                int textWidth = 10 + BitmapFont.fontRenderer.getStringWidth(this.names[j]);
                if (GameCanvas.isPointerInRect(xPos, baseY + 3, textWidth, 20)) {
                    this.selected = j;
                    this.refreshSelection();
                    break;
                }

                xPos += textWidth;
            }

            if (this.selected >= this.groupCount - 1 && GameCanvas.isPointerInRect(this.panel.x, this.panel.y, this.panel.width, this.panel.height)) {
                this.rightCommand = this.searchButton;
                this.centerCommand = this.panel.command;
                this.leftCommand = this.closeCommand;
                GameCanvas.pointerJustReleased = false;
            }
        }

        if (GameCanvas.pressedKeys[4]) {
            GameCanvas.pressedKeys[4] = false;
            --this.selected;
            if (this.selected < 0) {
                this.selected = this.groupCount - 1;
            }

            this.refreshSelection();
        } else if (GameCanvas.pressedKeys[6]) {
            GameCanvas.pressedKeys[6] = false;
            ++this.selected;
            if (this.selected >= this.groupCount) {
                this.selected = 0;
            }

            this.refreshSelection();
        }

        if (this.selected >= this.groupCount - 1 && this.groupCount > 0) {
            if (GameCanvas.pressedKeys[2]) {
                if (this.selectedIndex == 0) {
                    this.openPanel();
                    GameCanvas.pressedKeys[2] = false;
                } else {
                    this.selectDefaultMenu();
                    this.centerCommand = this.closeCommand;
                    this.panel.focused = false;
                }
            } else if (GameCanvas.pressedKeys[8]) {
                this.selectDefaultMenu();
                this.panel.focused = false;
            }
        }

        super.handleInput();
    }

    private void selectDefaultMenu() {
        this.leftCommand = null;
        this.rightCommand = this.chatButton;
        if (this.mode == 1 || this.mode == 2) {
            this.leftCommand = this.menuButton;
        }
    }

    private void openPanel() {
        this.panel.focused = true;
        this.rightCommand = this.searchButton;
        this.centerCommand = this.panel.command;
        this.leftCommand = this.closeCommand;
    }

    public final void selectIndex(int arg) {
        super.selectIndex(arg);
        if (GameCanvas.pointerJustReleased && (this.selected < this.groupCount - 1 || !GameCanvas.isPointerInRect(this.x, this.y, this.width, this.headerOffset)) && this.lastSelected[this.selected] == this.selectedIndex && this.rightCommand != null) {
            this.rightCommand.target.perform();
        }

        this.lastSelected[this.selected] = this.selectedIndex;
    }

    public final void onKeyPressed(int key) {
        if (this.panel.focused) {
            this.panel.handleKey(key);
        }

        super.onKeyPressed(key);
    }

    public final void updateAll() {
        this.panel.update();
        super.updateAll();
    }

    private void refreshSelection() {
        this.headerOffset = 0;
        this.rightCommand = this.chatButton;
        this.leftCommand = null;
        this.centerCommand = this.closeCommand;
        if (this.selected == this.groupCount - 1) {
            this.headerOffset = 50;
            this.openPanel();
        } else if (this.selected == 0) {
            this.leftCommand = this.gardenButton;
        }

        if ((this.mode == 1 || this.mode == 2) && this.selected != this.groupCount - 1) {
            this.leftCommand = this.gardenButton;
            if (this.selected == 1) {
                this.leftCommand = this.menuButton;
            }
        }

        this.setItems(this.groups[this.selected]);
        GameCanvas.scroller.setIndex(this.lastSelected[this.selected]);
        this.selectedIndex = this.lastSelected[this.selected];
        ScrollController.baseY = ScrollController.offsetY;
        ScrollController.baseX = ScrollController.offsetX;
    }
}
