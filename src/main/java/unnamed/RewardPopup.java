/*
 * Singleton popup that lists RewardRow entries in a scrolled box, drawn over whichever screen was
 * current when setup ran. Beneath the list are a bonus section of Hint items and the gold, dina
 * and experience totals. setup must run before paint: it records previous, installs the soft keys,
 * sizes the box, opens the ChatBox frame and configures the shared scroller. paint redraws
 * previous first and then the popup, and updateAll forwards to previous. cleanup, reached through
 * the "Đóng" key, clears the keys, releases the scroller and shows previous again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class RewardPopup extends Screen {
    private static RewardPopup instance;
    private TextItem closeCommand = new TextItem("Đóng", new CloseRewardAction(this));
    private Vector rewards;
    private Screen previous;
    private int listHeight;
    private int gold;
    private int dina;
    private int exp;
    private Vector bonusItems;

    /**
     * Created on the first call and then reused, so each setup overwrites the state of the last
     * popup.
     */
    public static RewardPopup getInstance() {
        if (instance == null) {
            instance = new RewardPopup();
        }
        return instance;
    }

    public final void setup(String title, Vector rewardList, Vector bonuses, int gold, int dina, int exp, TextItem leftBtn, TextItem centerBtn) {
        this.selectedIndex = 0;
        this.leftCommand = leftBtn;
        this.rightCommand = this.closeCommand;
        this.centerCommand = centerBtn;
        this.previous = main.GameCanvas.currentScreen;
        // Callers must pass a new vector each time, because the vector held from the last setup is
        // emptied here; the same holds for bonusItems.
        if (this.rewards != null) {
            this.rewards.removeAllElements();
            this.rewards = null;
        }
        this.rewards = rewardList;
        this.gold = gold;
        this.dina = dina;
        this.exp = exp;
        if (this.bonusItems != null) {
            this.bonusItems.removeAllElements();
            this.bonusItems = null;
        }
        this.bonusItems = bonuses;
        // Screens narrower than 160 px use the full display, and wider ones get a 20 px margin;
        // for example, a 240x320 screen gives a 200x280 box at (20, 20).
        if (main.GameCanvas.screenWidth < 160) {
            this.x = 0;
            this.y = 0;
            this.width = main.GameCanvas.screenWidth;
            this.height = main.GameCanvas.screenHeight;
        } else {
            this.width = main.GameCanvas.screenWidth - 40;
            this.height = main.GameCanvas.screenHeight - 40;
            this.x = (main.GameCanvas.screenWidth - this.width) >> 1;
            this.y = (main.GameCanvas.screenHeight - this.height) >> 1;
        }

        // On that 280 px box, 10 rows need 360 px, which is more than 280 - 120 = 160, so the list
        // is capped at 160 px when the screen is taller than 168 px.
        this.listHeight = this.rewards.size() * 36;
        if (this.listHeight > (this.height - 120)) {
            if (main.GameCanvas.screenHeight > 168) {
                this.listHeight = this.height - 120;
            } else {
                this.listHeight = this.height - 110;
            }
        }

        ChatBox.getInstance().open(title, this.width, this.height, 1);
        super.show();
        // On screens up to 168 px tall, the scroller viewport is one 36 px row shorter than
        // listHeight.
        int contentHeight = this.rewards.size() * 36;
        if (main.GameCanvas.screenHeight > 168) {
            main.GameCanvas.scroller.configure(20, Screen.rowHeight + 25, this.width, 36, this.width, contentHeight, this.width, this.listHeight, this.rewards.size());
        } else {
            main.GameCanvas.scroller.configure(20, Screen.rowHeight + 25, this.width, 36, this.width, contentHeight, this.width, this.listHeight - 36, this.rewards.size());
        }
    }

    public final void paint(Graphics g) {
        // Any exception while drawing is printed and the rest of the frame is skipped instead of
        // being propagated.
        try {
            g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
            this.previous.paint(g);
            // previous may leave a translation behind, so it is reset to draw the frame in screen
            // coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            ChatBox.getInstance().paint(g);
            Point range = main.GameCanvas.visibleRange(ScrollController.baseX, 40, this.rewards.size(), 1, this.height);
            int y = 0 + (36 * range.x);
            // Clips to the list area, which starts 25 px below the top of the box.
            g.setClip(this.x, this.y + 25, this.width, this.listHeight);
            if (main.GameCanvas.screenHeight > 168) {
                g.translate(0, (-ScrollController.baseX) + Screen.rowHeight + 25);
            } else {
                g.translate(0, (-ScrollController.baseX) + Screen.rowHeight);
            }

            for (int i = range.x; i < range.y; i++) {
                if (i == this.selectedIndex) {
                    ChatBox.drawTiledFrame(g, 25, y, main.GameCanvas.screenWidth - 50, 36, 2);
                }

                RewardRow row = (RewardRow) this.rewards.elementAt(i);
                if (main.GameCanvas.screenWidth < 160) {
                    row.drawCard(g, 0, y, main.GameCanvas.screenWidth, 36);
                } else {
                    row.drawCard(g, 25, y, main.GameCanvas.screenWidth - 50, 36);
                }

                y += 36;
            }

            // The bonus section starts just below the list; the translation is reset and the clip
            // covers the rest of the box.
            y = this.y + 25 + this.listHeight;
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(this.x, y, this.width, this.height - this.listHeight);
            y += 10;
            int x = this.x + 10;
            g.setColor(13399842);
            g.drawLine(x, y - 5, x + this.width - 20, y - 5);
            BitmapFont.drawBoldText(g, "Phần thưởng", x, y, 10241037, 16640197, 4);
            int size;
            int i;
            Hint item;
            String label;
            // Bonus items run left to right: each icon, then its quantity, with x advancing 15 px
            // plus the label width plus 20 px.
            if (this.bonusItems.size() > 0) {
                y += 30;
                x += 10;
                size = this.bonusItems.size();

                for (i = 0; i < size; i++) {
                    item = (Hint) this.bonusItems.elementAt(i);
                    item.drawCursor(g, x - 10, y - 20);
                    x += 15;
                    label = " " + item.quantity;
                    BitmapFont.drawBoldText(g, label, x, y - 10, 16640197, 10241037, 4);
                    x += BitmapFont.fontRenderer.getStringWidth(label) + 20;
                }
            }

            x = this.x + 10;
            y += 20;
            BitmapFont.drawColoredText(g, "Gold " + this.gold + " Dina" + " " + this.dina, x, y, 10241037, 4);
            y += 15;
            BitmapFont.drawColoredText(g, "Kinh nghiệm " + this.exp, x, y, 10241037, 4);
            super.paint(g);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the underlying screen updating while the popup is open.
     */
    public final void updateAll() {
        this.previous.updateAll();
    }

    /**
     * Clearing the soft keys stops further actions before control returns to the screen recorded
     * in setup.
     */
    public final void cleanup() {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        main.GameCanvas.scroller.release();
        this.previous.show();
    }
}
