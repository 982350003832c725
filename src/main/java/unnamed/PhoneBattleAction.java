package unnamed;

final class PhoneBattleAction implements Action {
	
	PhoneBattleAction(MoreMenuAction moreMenu) {
	}

	public final void perform() {
		main.GameCanvas.showWaiting("Xin chờ");
		PacketSender.getInstance().sendSignalX();
	}
}
