package key;

import javax.microedition.lcdui.Canvas;

// The game's base canvas: key events are handed on to keyPressee / keyReleasee.
public abstract class MrAn extends Canvas {
    protected void keyPressed(int keyCode) {
        keyPressee(keyCode);
    }

    protected void keyReleased(int keyCode) {
        keyReleasee(keyCode);
    }

    /**
     * Empty by default: a subclass overrides these to react to a key.
     */
    protected void keyPressee(int keyCode) {
    }

    protected void keyReleasee(int keyCode) {
    }
}
