/*
 * Clears whatever dialog GameCanvas is showing and does nothing else.
 */
package unnamed;

import main.GameCanvas;

final class CloseWaitDialog implements Action {
    CloseWaitDialog(FinishTaskPrompt prompt) {
    }

    public final void perform() {
        GameCanvas.resetDialog();
    }
}
