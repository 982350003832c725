/*
 * Agrees to a paid spin. It sends the spin as paid, marks payment agreed on the screen, drops the
 * pending action and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmPaidSpinAction implements Action {
    private SpinScreen screen;

    ConfirmPaidSpinAction(SpinScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        PacketSender.getInstance().sendSpin(true);
        SpinScreen.setPaymentAgreed(this.screen, true);
        this.screen.pendingAction = null;
        GameCanvas.resetDialog();
    }
}
