/*
 * Shows a waiting dialog and requests the battle level numbered icon minus 17, so icon 18 requests
 * level 1.
 */
package unnamed;

final class StartBattleAction implements Action {

	private final int icon;

	StartBattleAction(GuardScreen garden, int icon) {
		this.icon = icon;
	}

	public final void perform() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendLevelRequest(icon - 17);
	}

}
