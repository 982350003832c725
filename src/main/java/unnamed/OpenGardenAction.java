package unnamed;

final class OpenGardenAction implements Action {

	OpenGardenAction(GardenScreen2 garden) {
	}

	public final void perform() {
		PacketSender.getInstance().sendExpandLand(0);
		main.GameCanvas.resetDialog();
	}

}
