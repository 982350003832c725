/*
 * Shows a wait dialog and asks the server for the player's own warrior rank.
 */
package unnamed;

final class PositionAction implements Action {
	PositionAction(MoreMenuAction moreMenuAction) {
	}

	public final void perform() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendMyWarriorRankRequest();
	}

}
