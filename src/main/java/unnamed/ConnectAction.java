package unnamed;

final class ConnectAction implements Action {
	ConnectAction(GameMessageHandler2 handler) {
	}

	public final void perform() {
		PacketSender.getInstance().sendCloudInfra(true);
		main.GameCanvas.resetDialog();
	}

}
