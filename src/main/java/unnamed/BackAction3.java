package unnamed;

import main.GameCanvas;

final class BackAction3 implements Action {
    BackAction3(MainMessageHandler handler) {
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
