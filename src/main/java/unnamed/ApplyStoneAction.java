/*
 * Menu action that asks the server to use the captured stone item on whichever slot is selected at
 * the moment perform runs.
 */
package unnamed;

final class ApplyStoneAction implements Action {
	private GuardScreen screen;
	private final ToyEntry item;

	ApplyStoneAction(GuardScreen garden, ToyEntry itemEntry) {
		screen = garden;
		item = itemEntry;
	}

	public final void perform() {
		PacketSender.getInstance().sendGuardUseItem(screen.selectedIndex,
				item.id);
	}
}
