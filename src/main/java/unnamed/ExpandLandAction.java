/*
 * Sends an expand-land request with argument 0, then closes the dialog.
 */
package unnamed;

final class ExpandLandAction implements Action {

	ExpandLandAction(GuardScreen garden) {
	}

	public final void perform() {
		PacketSender.getInstance().sendExpandLand(0);
		main.GameCanvas.resetDialog();
	}

}
