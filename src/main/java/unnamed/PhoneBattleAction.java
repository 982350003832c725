package unnamed;

final class PhoneBattleAction implements Action {
	
	PhoneBattleAction(MoreMenuAction moreMenu) {
	}

	public final void perform() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendWarriorRankingRequest();
	}
}
