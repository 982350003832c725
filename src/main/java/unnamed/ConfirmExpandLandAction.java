/*
 * Sends a land expansion request with argument 1, then resets the game canvas dialog.
 */
package unnamed;

final class ConfirmExpandLandAction implements Action {

    ConfirmExpandLandAction(MainMessageHandler owner) {}

	public final void perform() {
        PacketSender.getInstance().sendExpandLand(1);
        main.GameCanvas.resetDialog();
    }

}
