package unnamed;

import main.GameCanvas;

final class CloseTopUpListAction implements Action {
    CloseTopUpListAction(GameMessageHandler2 handler) {
    }

    public final void perform() {
        if (GardenScreen4.worldType == 0) {
            GardenScreen4.getInstance().show();
        } else if (GardenScreen.screenType == 1) {
            GardenScreen2.getInstance().show();
        } else {
            MessageListScreen.getInstance().close();
        }

        GameCanvas.resetDialog();
    }
}
