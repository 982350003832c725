/*
 * Requests the spin board and opens the spin screen straight away, without waiting for a reply.
 */
package unnamed;

final class OpenLuckySpinAction implements Action {
    OpenLuckySpinAction(FarmScreen screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendSpinBoardRequest();
        SpinScreen.getInstance().open();
    }
}
