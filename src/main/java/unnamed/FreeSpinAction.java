package unnamed;

import main.GameCanvas;

// OK of "Bạn có N lần quay số miễn phí": opens the lucky-spin screen (its board was asked for with -76)
final class FreeSpinAction implements Action {
    FreeSpinAction(MainMessageHandler handler) {
    }

    public final void perform() {
        // The dialog is cleared first, so the spin screen opens without it.
        GameCanvas.resetDialog();
        SpinScreen.getInstance().open();
    }
}
