/*
 * Confirm handler that sends an affirmative cloud-infra reply to the server and then closes the
 * current dialog.
 */
package unnamed;

final class ConfirmCloudInfraAction implements Action {
	ConfirmCloudInfraAction(MainMessageHandler handler) {
	}

	public final void perform() {
		PacketSender.getInstance().sendCloudInfra(true);
		main.GameCanvas.resetDialog();
	}

}
