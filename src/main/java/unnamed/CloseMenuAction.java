/*
 * Action that clears the current game canvas dialog through GameCanvas.resetDialog.
 */
package unnamed;

import main.GameCanvas;

final class CloseMenuAction implements Action {
    CloseMenuAction(MainMessageHandler handler) {
        super();
    }

    public final void perform() {
        GameCanvas.resetDialog();
    }
}
