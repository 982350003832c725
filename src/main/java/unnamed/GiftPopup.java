/*
 * Detail popup that paints the previous screen and then a framed panel with a title, an optional
 * picture and wrapped text over it. Call setData before show, so that the panel's height can
 * include the picture. show records the screen to return to, and close reopens that screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

/** The detail popup of a gift (-90): its picture, its name and the "Mua"/"Quay lại" keys, over the list. */
public final class GiftPopup extends Screen {
    private static GiftPopup instance;
    private Screen previous;
    private Image image;
    private String title;
    private String[] lines;

    public static GiftPopup getInstance() {
        if (instance == null) {
            instance = new GiftPopup();
        }
        return instance;
    }

    // The picture of the item, as PNG bytes
    public final void setData(byte[] data) {
        // Cleared first, so a decode failure leaves no picture from an earlier gift.
        this.image = null;
        try {
            this.image = Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void show(String title, String text, TextItem left, TextItem right) {
        this.title = title;
        this.width = GameCanvas.screenWidth - 40;
        this.lines = text == null ? new String[0] : BitmapFont.arialFont.splitText(text, this.width - 20);
        // A 50 px picture with 3 lines gives 60+50+45 = 155. The result is capped at
        // screenHeight-40.
        this.height = 60 + (this.image == null ? 0 : this.image.getHeight()) + this.lines.length * 15;
        if (this.height > GameCanvas.screenHeight - 40) {
            this.height = GameCanvas.screenHeight - 40;
        }
        this.x = (GameCanvas.screenWidth - this.width) / 2;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        this.leftCommand = left;
        this.centerCommand = null;
        this.rightCommand = right;
        // Showing again while the popup is already current keeps the earlier previous, so the
        // popup never records itself; if it did, paint would call itself endlessly.
        if (GameCanvas.currentScreen != this) {
            this.previous = GameCanvas.currentScreen;
        }
        super.show();
    }

    public final void close() {
        // The picture is released on close, so the next gift needs setData again.
        this.image = null;
        if (this.previous != null) {
            this.previous.show();
        }
        this.previous = null;
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.previous != null) {
            this.previous.paint(g);
        }
        // Undoes any translation left by the previous screen's paint, so the panel is drawn in
        // screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        ChatBox.drawTiledFrame(g, this.x, this.y, this.width, this.height, 7);
        int cy = this.y + 8;
        if (this.title != null) {
            BitmapFont.drawColoredText(g, this.title, GameCanvas.centerX, cy, 10241037, 1);
        }
        cy += 20;
        if (this.image != null) {
            g.drawImage(this.image, GameCanvas.centerX, cy, 17);
            cy += this.image.getHeight() + 5;
        }
        for (int i = 0; i < this.lines.length; i++) {
            BitmapFont.drawColoredText(g, this.lines[i], this.x + 10, cy, 10241037, 4);
            cy += 15;
        }
        super.paint(g);
    }
}
