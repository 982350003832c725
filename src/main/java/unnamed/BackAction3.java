package unnamed;

import main.GameCanvas;

final class BackAction3 implements Action {
    BackAction3(MainMessageHandler handler) {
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
