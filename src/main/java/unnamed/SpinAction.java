/*
 * Handles one press on the spin screen, using up free spins before any paid spin is sent.
 */
package unnamed;

final class SpinAction implements Action {
    private SpinScreen popup;

    SpinAction(SpinScreen popup) {
        this.popup = popup;
    }

    public final void perform() {
        // Polls while the countdown runs, then reports the result once it has passed zero.
        if(SpinScreen.freeSpins > 0) {
            PacketSender.getInstance().sendFreeSpin();
            --SpinScreen.freeSpins;
        }

        if(SpinScreen.freeSpins == 0) {
            --SpinScreen.freeSpins;
        } else if(SpinScreen.freeSpins < 0) {
            if(SpinScreen.isPaymentAgreed(this.popup)) {
                PacketSender.getInstance().sendSpin(true);
                this.popup.pendingAction = null;
            } else {
                PacketSender.getInstance().sendSpin(false);
                this.popup.pendingAction = null;
            }
        }

    }
}
