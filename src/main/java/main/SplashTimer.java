package main;

final class SplashTimer extends Thread {
    private main.SplashCanvas canvas;
    
    SplashTimer(SplashCanvas canvas) {
        super();
        this.canvas = canvas;
    }
    
    public final void run() {
        SplashCanvas.showMenu();
    }
}
