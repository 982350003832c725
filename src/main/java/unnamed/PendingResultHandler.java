package unnamed;

final class PendingResultHandler implements Action {
    private SpinScreen popup;

    PendingResultHandler(SpinScreen popup) {
        this.popup = popup;
    }

    public final void perform() {
        // Polls while the countdown runs, then reports the result once it has passed zero.
        if(SpinScreen.freeSpins > 0) {
            PacketSender.getInstance().sendSignalP();
            --SpinScreen.freeSpins;
        }

        if(SpinScreen.freeSpins == 0) {
            --SpinScreen.freeSpins;
        } else if(SpinScreen.freeSpins < 0) {
            if(SpinScreen.isPaymentAgreed(this.popup)) {
                PacketSender.getInstance().sendBoolC(true);
                this.popup.pendingAction = null;
            } else {
                PacketSender.getInstance().sendBoolC(false);
                this.popup.pendingAction = null;
            }
        }

    }
}
