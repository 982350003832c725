package unnamed;

import main.GameCanvas;

final class UpdateAction implements Action {
    UpdateAction(LoginScreen screen) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        Thread t = new Thread(new ExitRunnable(this));
        t.start();
    }
}
