package unnamed;

final class OpenGardenAction implements Action {

	OpenGardenAction(GuardScreen garden) {
	}

	public final void perform() {
		PacketSender.getInstance().sendByteV(0);
		main.GameCanvas.resetDialog();
	}

}
