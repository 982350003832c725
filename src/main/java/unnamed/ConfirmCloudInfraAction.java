package unnamed;

final class ConfirmCloudInfraAction implements Action {
	ConfirmCloudInfraAction(GameMessageHandler2 handler) {
	}

	public final void perform() {
		PacketSender.getInstance().sendBoolD(true);
		main.GameCanvas.resetDialog();
	}

}
