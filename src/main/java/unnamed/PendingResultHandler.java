package unnamed;

final class PendingResultHandler implements Action {
    private PopupScreen popup;

    PendingResultHandler(PopupScreen popup) {
        this.popup = popup;
    }

    public final void perform() {
        // Polls while the countdown runs, then reports the result once it has passed zero.
        if(PopupScreen.remainingSeconds > 0) {
            PacketSender.getInstance().sendSignalP();
            --PopupScreen.remainingSeconds;
        }

        if(PopupScreen.remainingSeconds == 0) {
            --PopupScreen.remainingSeconds;
        } else if(PopupScreen.remainingSeconds < 0) {
            if(PopupScreen.isBusy(this.popup)) {
                PacketSender.getInstance().sendBoolC(true);
                this.popup.pendingAction = null;
            } else {
                PacketSender.getInstance().sendBoolC(false);
                this.popup.pendingAction = null;
            }
        }

    }
}
