/*
 * Shows the "Xin chờ" dialog, then reloads the server list on a new thread and returns at once.
 */
package unnamed;

import main.GameCanvas;

final class UpdateServerListAction implements Action {
    UpdateServerListAction(LoginScreen screen) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        Thread t = new Thread(new ReloadServerListRunnable(this));
        t.start();
    }
}
