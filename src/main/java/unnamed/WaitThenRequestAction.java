package unnamed;

final class WaitThenRequestAction implements Action {

	private final int slotIndex;

	WaitThenRequestAction(GuardScreen garden, int position) {
		slotIndex = position;
	}

	public final void perform() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendByteW(slotIndex - 17);
	}

}
