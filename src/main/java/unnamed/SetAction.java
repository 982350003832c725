/*
 * Confirms a move: in move mode it sends the drag source and the current selected slot to the
 * server, and otherwise does nothing.
 */
package unnamed;

final class SetAction implements Action {
	private GuardScreen screen;
	
	SetAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		if (screen.moveMode == 1)
			PacketSender.getInstance().sendGuardMove(screen.dragSource,
					screen.selectedIndex);
	}

}
