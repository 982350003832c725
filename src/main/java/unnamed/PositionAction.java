package unnamed;

final class PositionAction implements Action {
	PositionAction(MoreMenuAction moreMenuAction) {
	}

	public final void perform() {
		main.GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendSignalY();
	}

}
