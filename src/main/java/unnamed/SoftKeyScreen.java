/*
 * Base class holding the left, center and right soft-key TextItems. paint draws the footer bar and
 * each non-null label. handleInput turns pointer taps and key flags into calls to the matching
 * item's target.perform(), checking the item and target for null each time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for screens with left/center/right soft key labels.
 */
public abstract class SoftKeyScreen {
    TextItem leftCommand;
    TextItem centerCommand;
    TextItem rightCommand;

    public void paint(Graphics g) {
        // Undoes any translation left by subclass drawing, so the footer is placed in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
        main.GameCanvas.drawTiledFooter(g);
        // Each label is drawn twice, one pixel apart and in two colors, at the left edge, the
        // center and the right edge.
        if (this.leftCommand != null) {
            BitmapFont.drawColoredText(g, this.leftCommand.text, 5, main.GameCanvas.screenHeight - 15, 16640197, 4);
            BitmapFont.drawColoredText(g, this.leftCommand.text, 5, main.GameCanvas.screenHeight - 16, 10241037, 4);
        }
        if (this.centerCommand != null) {
            BitmapFont.drawColoredText(g, this.centerCommand.text, main.GameCanvas.centerX, main.GameCanvas.screenHeight - 15, 16640197, 1);
            BitmapFont.drawColoredText(g, this.centerCommand.text, main.GameCanvas.centerX, main.GameCanvas.screenHeight - 16, 10241037, 1);
        }
        if (this.rightCommand != null) {
            BitmapFont.drawColoredText(g, this.rightCommand.text, main.GameCanvas.screenWidth - 5, main.GameCanvas.screenHeight - 15, 16640197, 8);
            BitmapFont.drawColoredText(g, this.rightCommand.text, main.GameCanvas.screenWidth - 5, main.GameCanvas.screenHeight - 16, 10241037, 8);
        }
    }

    /**
     * Empty hook; TextDialog overrides it to feed keys to its input field.
     */
    public void onKeyPressed(int keyCode) {
    }

    public void handleInput() {
        if (main.GameCanvas.pointerJustReleased) {
            // Each of the three 40x22 areas in Screen.softKeyAreas maps by index to the left,
            // center and right command. The release flag is cleared after the loop, so one tap
            // fires once.
            for (int i = 0; i < 3; i++) {
                if (main.GameCanvas.isPointerInRect(Screen.softKeyAreas[i].x, Screen.softKeyAreas[i].y, 40, 22)) {
                    switch (i) {
                        case 0:
                            if (this.leftCommand != null && this.leftCommand.target != null) {
                                this.leftCommand.target.perform();
                            }
                            break;
                        case 1:
                            if (this.centerCommand != null && this.centerCommand.target != null) {
                                this.centerCommand.target.perform();
                            }
                            break;
                        case 2:
                            if (this.rightCommand != null && this.rightCommand.target != null) {
                                this.rightCommand.target.perform();
                            }
                        default:
                            break;
                    }
                }
            }
            main.GameCanvas.pointerJustReleased = false;
        }
        // Each key flag is cleared before its action runs, so a press is used only once even if
        // the action replaces the commands.
        if (main.GameCanvas.pressedKeys[5]) {
            main.GameCanvas.pressedKeys[5] = false;
            if (this.centerCommand != null && this.centerCommand.target != null) {
                this.centerCommand.target.perform();
            }
        }
        if (main.GameCanvas.pressedKeys[12]) {
            main.GameCanvas.pressedKeys[12] = false;
            if (this.leftCommand != null && this.leftCommand.target != null) {
                this.leftCommand.target.perform();
            }
        }
        // In rightSoftKeyMode, the right command reads keyHeld[13] instead of pressedKeys[13].
        if (main.GameCanvas.rightSoftKeyMode) {
            if (main.GameCanvas.keyHeld[13]) {
                main.GameCanvas.keyHeld[13] = false;
                if (this.rightCommand != null && this.rightCommand.target != null) {
                    this.rightCommand.target.perform();
                }
            }
        } else if (main.GameCanvas.pressedKeys[13]) {
            main.GameCanvas.pressedKeys[13] = false;
            if (this.rightCommand != null && this.rightCommand.target != null) {
                this.rightCommand.target.perform();
            }
        }
    }
}
