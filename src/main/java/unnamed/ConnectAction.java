package unnamed;

final class ConnectAction implements Action {
	ConnectAction(MainMessageHandler handler) {
	}

	public final void perform() {
		PacketSender.getInstance().sendCloudInfra(true);
		main.GameCanvas.resetDialog();
	}

}
