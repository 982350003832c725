package unnamed;

final class SpinAction implements Action {
    private PopupScreen popup;

    SpinAction(PopupScreen popup) {
        this.popup = popup;
    }

    public final void perform() {
        // Polls while the countdown runs, then reports the result once it has passed zero.
        if(PopupScreen.remainingSeconds > 0) {
            PacketSender.getInstance().sendFreeSpin();
            --PopupScreen.remainingSeconds;
        }

        if(PopupScreen.remainingSeconds == 0) {
            --PopupScreen.remainingSeconds;
        } else if(PopupScreen.remainingSeconds < 0) {
            if(PopupScreen.isBusy(this.popup)) {
                PacketSender.getInstance().sendSpin(true);
                this.popup.pendingAction = null;
            } else {
                PacketSender.getInstance().sendSpin(false);
                this.popup.pendingAction = null;
            }
        }

    }
}
