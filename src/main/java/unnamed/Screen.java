package unnamed;

import java.util.Vector;

import main.GameCanvas;

// A full screen of the game: GameCanvas.currentScreen draws, updates and feeds input to the current one.
public abstract class Screen extends SoftKeyScreen {
    // Height of one text line; fields are rowHeight + 2 high
    public static int rowHeight = BitmapFont.arialFont.getLineHeight();
    // Top-left corners of the left, centre and right soft keys (40x22 hit boxes)
    public static Point[] softKeyAreas = new Point[3];
    public static int notificationCount;
    public static Vector particles = new Vector();
    public static int scrollStep;
    public static int scrollAccumulator;
    // y of the logo on the login screen
    public static int logoY;
    public static Vector messages = new Vector();
    public static Vector menuItems = new Vector();
    public static TextItem profileButton;
    public static TextItem giftButton;
    public static TextItem shareButton;
    public static TextItem friendsItem;
    public static TextItem helpItem;
    public static TextItem shopItem;
    public static int state;

    public int x;
    public int y;
    public int width;
    public int height;
    public int selectedIndex;
    public int offsetX;
    public int offsetY;
    // Clip of the marquee strip drawn over this screen
    public int viewWidth;
    public int viewHeight;

    /**
     * The marquee strip defaults to the full canvas width and 20 pixels high.
     */
    public Screen() {
        this.viewWidth = GameCanvas.screenWidth;
        this.viewHeight = 20;
    }

    // Makes this the current screen
    public void show() {
        // Only switches the current screen; onShow is not called here.
        GameCanvas.currentScreen = this;
    }

    public void updateAll() {
    }

    public void selectIndex(int i) {
        this.selectedIndex = i;
    }

    public void onShow() {
    }

    public static void showNotEnough() {
        GameCanvas.showMessage("Bạn không đủ Dina");
    }

    public static void showInsufficientFunds() {
        GameCanvas.showMessage("Bạn không đủ Gold");
    }

    // Places the soft key hit boxes for the current canvas size
    public static void layoutSoftKeys() {
        // Each box is 40x22 on the bottom row. Example: on 240x320 the corners are (0,298),
        // (100,298) and (200,298).
        int w = GameCanvas.screenWidth;
        int h = GameCanvas.screenHeight;
        softKeyAreas[0] = new Point(0, h - 22);
        softKeyAreas[1] = new Point(w / 2 - 20, h - 22);
        softKeyAreas[2] = new Point(w - 40, h - 22);
    }

    static {
        // Runs after the static fields above exist. The boxes keep the canvas size read now until
        // layoutSoftKeys runs again.
        layoutSoftKeys();
    }
}
