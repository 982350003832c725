package unnamed;

final class WaitThenRequestAction implements Action {

	private final int slotIndex;

	WaitThenRequestAction(GardenScreen2 garden, int position) {
		slotIndex = position;
	}

	public final void perform() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendLevelRequest(slotIndex - 17);
	}

}
