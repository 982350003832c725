/*
 * Thread that sleeps for 500 ms and then calls SplashCanvas.startGame; an interrupted sleep still
 * goes on to start the game.
 */
package main;

final class SplashTimer extends Thread {
    private main.SplashCanvas canvas;
    
    SplashTimer(SplashCanvas canvas) {
        super();
        this.canvas = canvas;
    }
    
    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException ignored) {
        }
        SplashCanvas.startGame();
    }
}
