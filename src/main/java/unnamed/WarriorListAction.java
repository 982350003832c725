/*
 * Shows a wait dialog and requests the warrior ranking list from the server.
 */
package unnamed;

final class WarriorListAction implements Action {
	
	WarriorListAction(MoreMenuAction moreMenu) {
	}

	public final void perform() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendWarriorRankingRequest();
	}
}
