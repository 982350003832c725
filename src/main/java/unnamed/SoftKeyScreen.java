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
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.canvas.screenWidth, main.canvas.screenHeight);
        main.canvas.drawBackground(g);
        if (this.leftCommand != null) {
            BitmapFont.drawColoredText(g, this.leftCommand.text, 5, main.canvas.screenHeight - 15, 16640197, 4);
            BitmapFont.drawColoredText(g, this.leftCommand.text, 5, main.canvas.screenHeight - 16, 10241037, 4);
        }
        if (this.centerCommand != null) {
            BitmapFont.drawColoredText(g, this.centerCommand.text, main.canvas.centerX, main.canvas.screenHeight - 15, 16640197, 1);
            BitmapFont.drawColoredText(g, this.centerCommand.text, main.canvas.centerX, main.canvas.screenHeight - 16, 10241037, 1);
        }
        if (this.rightCommand != null) {
            BitmapFont.drawColoredText(g, this.rightCommand.text, main.canvas.screenWidth - 5, main.canvas.screenHeight - 15, 16640197, 8);
            BitmapFont.drawColoredText(g, this.rightCommand.text, main.canvas.screenWidth - 5, main.canvas.screenHeight - 16, 10241037, 8);
        }
    }

    public void onKeyPressed(int keyCode) {
    }

    public void handleInput() {
        if (main.canvas.pointerPressed) {
            for (int i = 0; i < 3; i++) {
                if (main.canvas.hitTest(Screen.softKeyAreas[i].x, Screen.softKeyAreas[i].y, 40, 22)) {
                    switch (i) {
                        case 0:
                            if (this.leftCommand != null && this.leftCommand.target != null) {
                                this.leftCommand.target.execute();
                            }
                            break;
                        case 1:
                            if (this.centerCommand != null && this.centerCommand.target != null) {
                                this.centerCommand.target.execute();
                            }
                            break;
                        case 2:
                            if (this.rightCommand != null && this.rightCommand.target != null) {
                                this.rightCommand.target.execute();
                            }
                        default:
                            break;
                    }
                }
            }
            main.canvas.pointerPressed = false;
        }
        if (main.canvas.keyPressed[5]) {
            main.canvas.keyPressed[5] = false;
            if (this.centerCommand != null && this.centerCommand.target != null) {
                this.centerCommand.target.execute();
            }
        }
        if (main.canvas.keyPressed[12]) {
            main.canvas.keyPressed[12] = false;
            if (this.leftCommand != null && this.leftCommand.target != null) {
                this.leftCommand.target.execute();
            }
        }
        if (main.canvas.touchMode) {
            if (main.canvas.keyHeld[13]) {
                main.canvas.keyHeld[13] = false;
                if (this.rightCommand != null && this.rightCommand.target != null) {
                    this.rightCommand.target.execute();
                }
            }
        } else if (main.canvas.keyPressed[13]) {
            main.canvas.keyPressed[13] = false;
            if (this.rightCommand != null && this.rightCommand.target != null) {
                this.rightCommand.target.execute();
            }
        }
    }
}
