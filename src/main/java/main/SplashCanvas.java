/*
 * Shows a splash screen: the constructor loads a logo, paint fills the screen white and centers
 * the logo, and the first paint starts a SplashTimer that later calls startGame. startGame
 * initializes the MIDlet's application properties before it makes the game screen current.
 */
package main;

import key.MrAn;

public final class SplashCanvas extends MrAn {
    /**
     * Logo image drawn on the splash screen.
     */
    private javax.microedition.lcdui.Image logo;
    // The timer that leaves the splash is started by the first paint only
    private boolean timerStarted;
    
    public SplashCanvas() {
        super();
        try {
            this.logo = javax.microedition.lcdui.Image.createImage("");
        } catch (java.io.IOException ioException) {
            // If the image cannot be loaded, the logo stays null and paint draws only the white
            // background.
            this.logo = null;
            ioException.printStackTrace();
        }
    }
    
    public final void paint(javax.microedition.lcdui.Graphics graphics) {
        int width = this.getWidth();
        int height = this.getHeight();
        graphics.setColor(0xFFFFFF);
        graphics.fillRect(0, 0, width, height);
        if (logo != null) {
            graphics.drawImage(logo, width / 2, height / 2, javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.VCENTER);
        }
        if (!this.timerStarted) {
            this.timerStarted = true;
            new SplashTimer(this).start();
        }
    }
    
    public static void startGame() {
        main.SkyGardenMidlet.instance.initAppProperties();
        javax.microedition.lcdui.Display.getDisplay(main.SkyGardenMidlet.instance).setCurrent(main.SkyGardenMidlet.gameScreen);
    }
}
