package unnamed;

import main.GameCanvas;

final class CloseWaitDialog implements Action {
    CloseWaitDialog(MenuHost host) {
    }

    public final void perform() {
        GameCanvas.resetDialog();
    }
}
