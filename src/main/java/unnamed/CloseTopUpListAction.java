/*
 * Returns from the list to the screen for the current world: the farm when worldType is 0, the
 * guard screen when screenType is 1, otherwise it just closes the list. Every branch then clears
 * the dialog.
 */
package unnamed;

import main.GameCanvas;

final class CloseTopUpListAction implements Action {
    CloseTopUpListAction(MainMessageHandler handler) {
    }

    public final void perform() {
        if (FarmScreen.worldType == 0) {
            FarmScreen.getInstance().show();
        } else if (GardenScreen.screenType == 1) {
            GuardScreen.getInstance().show();
        } else {
            MessageListScreen.getInstance().close();
        }

        GameCanvas.resetDialog();
    }
}
