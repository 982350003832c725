package unnamed;

import main.GameCanvas;

final class ConfirmAndClearGame implements Action {
    private PopupScreen popup;

    ConfirmAndClearGame(PopupScreen popup) {
        this.popup = popup;
    }

    public final void perform() {
        PacketSender.getInstance().sendSpin(true);
        PopupScreen.setBusy(this.popup, true);
        this.popup.pendingAction = null;
        GameCanvas.resetDialog();
    }
}
