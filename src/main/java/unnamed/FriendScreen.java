/*
 * Tabbed friend list built on the shared message list screen. loadGroups stores one Vector per
 * tab, and each tab switch swaps the visible items and restores that tab's remembered row. The
 * last tab is a search tab with a wrapped prompt and an input field, and onSearchResult writes
 * results into group 2. The mode set by beginSearch (1 for lists whose entries are two-player
 * arrays, 2 for guard lists) decides which soft-key commands the tabs get and how the attached
 * actions read the selection. handleInput reads tabNames, so beginSearch must run before input is
 * handled.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendScreen extends MessageListScreen {
    private String[] tabNames;
    private Vector[] groups;
    private int groupCount = 0;
    private int tab = 0;
    /**
     * One remembered selected row per tab, indexed by tab. loadGroups resizes it to one slot per
     * group.
     */
    private int[] tabSelections = new int[1];
    private String[] promptLines;
    public InputField searchField;
    /**
     * Set only by beginSearch. The attached actions test for the values 1 and 2.
     */
    byte mode = 0;
    private static FriendScreen instance;
    private TextItem chatButton;
    private TextItem searchButton;
    TextItem gardenButton;
    private TextItem menuButton;
    /**
     * Raised by SearchFriendAction when it sends a couple-list search.
     */
    public static boolean searchPending = false;

    /**
     * Lazily created single instance, reached by the actions through their screen field.
     */
    public static FriendScreen getInstance() {
        if (instance == null) {
            instance = new FriendScreen();
        }

        return instance;
    }

    public FriendScreen() {
        this.searchField = new InputField();
        // The field is 60 px narrower than the panel and is centred on the whole screen rather
        // than on the panel.
        this.searchField.width = this.width - 60;
        this.searchField.x = (GameCanvas.screenWidth - this.searchField.width) / 2;
        this.searchField.height = Screen.rowHeight + 2;
        this.searchField.focused = false;
        this.searchField.setInputType(3);
        this.searchButton = new TextItem("Tìm kiếm", new SearchFriendAction(this));
        this.gardenButton = new TextItem("Xem vườn", new ViewGardenAction(this));
        this.menuButton = new TextItem("Menu", new FriendMenuAction(this));
        this.chatButton = new TextItem("Chat", new ChatAction(this));
    }

    /**
     * Replaces every tab group and shows tab 0. It must precede any tab switch, because
     * refreshSelection indexes both groups and tabSelections by tab.
     */
    public final void loadGroups(Vector[] data) {
        this.groups = data;
        this.tab = 0;
        this.headerOffset = 0;
        this.groupCount = this.groups.length;
        this.tabSelections = new int[this.groupCount];
        this.setItems(this.groups[this.tab]);
    }

    public final void onSearchResult(Vector results) {
        // Results always land in group 2, which is the search tab when there are three groups.
        // refreshSelection then redisplays whichever tab is current.
        this.groups[2] = results;
        this.refreshSelection();
        // With hits, the soft keys move from the search field to the list commands. With none, the
        // message shown depends on the mode.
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
        this.promptLines = BitmapFont.wrapText(prompt, this.width - 40);
        // Places the field below the prompt at 35 px plus 15 px per wrapped line, the same step
        // paintFrame uses. For example, two lines put it at y + 65.
        this.searchField.y = this.y + 35 + 15 * this.promptLines.length;
        this.setup(null, this.gardenButton, this.chatButton, null);
        this.tab = 0;
        this.tabNames = data;
    }

    public final void paintFrame(Graphics g) {
        // Resets translation and clip so the panel is drawn in absolute screen coordinates
        // whatever state the previous painter left behind.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        ChatBox.drawTabbedPanel(g, null, this.tabNames, this.tab, this.x, this.y, this.width, this.height, 14830356);
        // Only the last tab, the search tab, draws the prompt and the field.
        if (this.tab >= this.groupCount - 1) {
            int count = this.promptLines.length;
            int baseY = this.y + 35;
            for (int i = 0; i < count; i++) {
                BitmapFont.drawColoredText(g, this.promptLines[i], GameCanvas.centerX, baseY, 10241037, 3);
                baseY += 15;
            }

            this.searchField.draw(g);
        }

        this.paintItems(g);
    }

    public final void handleInput() {
        if (GameCanvas.pointerJustReleased) {
            int len = this.tabNames.length;
            int xPos = this.x + 10;
            int baseY = this.y;
            // Tabs run left to right from x + 10, each one 10 px wider than its label, so the hit
            // test walks the same widths. The first tab hit wins.
            for (int j = 0; j < len; j++) {
                int textWidth = 10 + BitmapFont.fontRenderer.getStringWidth(this.tabNames[j]);
                if (GameCanvas.isPointerInRect(xPos, baseY + 3, textWidth, 20)) {
                    this.tab = j;
                    this.refreshSelection();
                    break;
                }

                xPos += textWidth;
            }

            // Tapping the field on the search tab switches to the search soft keys. Clearing the
            // release flag keeps the base class from also treating the tap as a list tap.
            if (this.tab >= this.groupCount - 1 && GameCanvas.isPointerInRect(this.searchField.x, this.searchField.y, this.searchField.width, this.searchField.height)) {
                this.rightCommand = this.searchButton;
                this.centerCommand = this.searchField.command;
                this.leftCommand = this.closeCommand;
                GameCanvas.pointerJustReleased = false;
            }
        }

        // Keys 4 and 6 step through the tabs with wrap-around. For example, with 3 groups,
        // stepping left from tab 0 lands on tab 2.
        if (GameCanvas.pressedKeys[4]) {
            GameCanvas.pressedKeys[4] = false;
            --this.tab;
            if (this.tab < 0) {
                this.tab = this.groupCount - 1;
            }

            this.refreshSelection();
        } else if (GameCanvas.pressedKeys[6]) {
            GameCanvas.pressedKeys[6] = false;
            ++this.tab;
            if (this.tab >= this.groupCount) {
                this.tab = 0;
            }

            this.refreshSelection();
        }

        // On the search tab, up from the top row moves focus into the field. Up from any other
        // row, or down, returns to the list commands and unfocuses the field.
        if (this.tab >= this.groupCount - 1 && this.groupCount > 0) {
            if (GameCanvas.pressedKeys[2]) {
                if (this.selectedIndex == 0) {
                    this.focusSearchField();
                    GameCanvas.pressedKeys[2] = false;
                } else {
                    this.selectDefaultMenu();
                    this.centerCommand = this.closeCommand;
                    this.searchField.focused = false;
                }
            } else if (GameCanvas.pressedKeys[8]) {
                this.selectDefaultMenu();
                this.searchField.focused = false;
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

    private void focusSearchField() {
        this.searchField.focused = true;
        this.rightCommand = this.searchButton;
        this.centerCommand = this.searchField.command;
        this.leftCommand = this.closeCommand;
    }

    /**
     * A tap on the row that was already selected in this tab runs the right command, like a second
     * click. Taps inside the header area of the search tab are excluded. The comparison must
     * happen before tabSelections is updated.
     */
    public final void selectIndex(int index) {
        super.selectIndex(index);
        if (GameCanvas.pointerJustReleased && (this.tab < this.groupCount - 1 || !GameCanvas.isPointerInRect(this.x, this.y, this.width, this.headerOffset)) && this.tabSelections[this.tab] == this.selectedIndex && this.rightCommand != null) {
            this.rightCommand.target.perform();
        }

        this.tabSelections[this.tab] = this.selectedIndex;
    }

    public final void onKeyPressed(int key) {
        if (this.searchField.focused) {
            this.searchField.handleKey(key);
        }

        super.onKeyPressed(key);
    }

    public final void updateAll() {
        this.searchField.update();
        super.updateAll();
    }

    /**
     * Rebuilds commands and items for the current tab. The search tab gets a 50 px header and
     * field focus, and tab 0 gets view-garden on the left. In modes 1 and 2, every non-search tab
     * gets view-garden, and tab 1 gets the menu instead. It then restores the tab's saved row and
     * scroll index.
     */
    private void refreshSelection() {
        this.headerOffset = 0;
        this.rightCommand = this.chatButton;
        this.leftCommand = null;
        this.centerCommand = this.closeCommand;
        if (this.tab == this.groupCount - 1) {
            this.headerOffset = 50;
            this.focusSearchField();
        } else if (this.tab == 0) {
            this.leftCommand = this.gardenButton;
        }

        if ((this.mode == 1 || this.mode == 2) && this.tab != this.groupCount - 1) {
            this.leftCommand = this.gardenButton;
            if (this.tab == 1) {
                this.leftCommand = this.menuButton;
            }
        }

        this.setItems(this.groups[this.tab]);
        GameCanvas.scroller.setIndex(this.tabSelections[this.tab]);
        this.selectedIndex = this.tabSelections[this.tab];
        ScrollController.baseY = ScrollController.offsetY;
        ScrollController.baseX = ScrollController.offsetX;
    }
}
