package unnamed;

import main.GameCanvas;

final class CloseMenuAction implements Action {
    CloseMenuAction(GameMessageHandler2 handler) {
        super();
    }

    public final void perform() {
        GameCanvas.resetDialog();
    }
}
