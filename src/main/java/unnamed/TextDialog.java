/*
 * Modal text-input dialog: setup word-wraps a message, sizes a box that sits just above the bottom
 * bar and places an InputField under the text. The left "Đóng" key resets the dialog through
 * CloseDialogAction, the center "OK" key runs the caller's action, and the right key is the
 * field's own command. Key presses and per-frame updates reach the field before SoftKeyScreen
 * handles the soft keys.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextDialog extends SoftKeyScreen {
    private String[] lines;
    public InputField textPanel = new InputField();
    private Action okAction;
    private Action closeAction;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * Static, so it is shared by every TextDialog; handleInput keeps it between 0 and 100.
     */
    private static int scrollPos = 1;

    public TextDialog() {
        this.textPanel.focused = true;
        this.rightCommand = this.textPanel.command;
    }

    /**
     * Each newline-separated line is wrapped to width - 20 px. The height is 15 px per line plus
     * 40, with a minimum of 55, so one line gives 55 and three lines give 85.
     */
    public final void setup(String message, Action onOk, int inputType) {
        this.textPanel.setText("");
        this.textPanel.setInputType(inputType);
        this.width = main.GameCanvas.screenWidth - 80;
        String[] rawLines = BitmapFont.splitByDelimiter(message, "\n");
        Vector wrapped = new Vector();
        for (int i = 0; i < rawLines.length; i++) {
            String[] segments = BitmapFont.arialFont.splitText(rawLines[i], this.width - 20);
            for (int j = 0; j < segments.length; j++) {
                wrapped.addElement(segments[j]);
            }
        }
        this.lines = new String[wrapped.size()];
        for (int i = 0; i < wrapped.size(); i++) {
            this.lines[i] = (String) wrapped.elementAt(i);
        }
        GameUtil.clearVector(wrapped);
        this.height = (this.lines.length * 15) + 40;
        if (this.height < 55) {
            this.height = 55;
        }
        this.x = main.GameCanvas.centerX - (this.width / 2);
        // Puts the bottom of the box 10 px above the bottom bar; the field starts 10 px below the
        // last text line.
        this.y = (main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight) - this.height - 10;
        this.textPanel.x = this.x + 10;
        this.textPanel.y = (this.y + (this.lines.length * 15)) + 10;
        this.textPanel.width = this.width - 20;
        this.textPanel.height = Screen.rowHeight + 2;
        this.okAction = onOk;
        this.closeAction = new CloseDialogAction(this);
        this.leftCommand = new TextItem("Đóng", this.closeAction);
        this.centerCommand = new TextItem("OK", this.okAction);
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        ChatBox.drawTiledFrame(g, this.x, this.y, this.width, this.height, 7);
        int textY = this.y;
        for (int i = 0; i < this.lines.length; i++) {
            BitmapFont.drawColoredText(g, this.lines[i], main.GameCanvas.centerX, textY + 15, 10241037, 3);
            textY += BitmapFont.normalFont.getLineHeight();
        }
        this.textPanel.draw(g);
        super.paint(g);
    }

    /**
     * The field sees each key before the base hook does.
     */
    public final void onKeyPressed(int keyCode) {
        this.textPanel.handleKey(keyCode);
        super.onKeyPressed(keyCode);
    }

    /**
     * Keys 4 and 6 step scrollPos by 10, and a result of 1 or less snaps to 0; for example, from
     * 11 one press of key 4 gives 0.
     */
    public final void handleInput() {
        if (main.GameCanvas.pressedKeys[4]) {
            scrollPos -= 10;
            if (scrollPos <= 1) {
                scrollPos = 0;
            }
            main.GameCanvas.pressedKeys[4] = false;
        }
        if (main.GameCanvas.pressedKeys[6]) {
            scrollPos += 10;
            if (scrollPos >= 100) {
                scrollPos = 100;
            }
            main.GameCanvas.pressedKeys[6] = false;
        }
        // The field updates before the soft keys are checked.
        this.textPanel.update();
        super.handleInput();
    }

    /**
     * Makes this the active screen and focuses the field again.
     */
    public final void activate() {
        main.GameCanvas.activeScreen = this;
        this.textPanel.focused = true;
    }
}
