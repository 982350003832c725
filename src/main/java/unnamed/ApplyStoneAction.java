package unnamed;

final class ApplyStoneAction implements Action {
	private GuardScreen screen;
	private final ItemCountEntry item;

	ApplyStoneAction(GuardScreen garden, ItemCountEntry itemEntry) {
		screen = garden;
		item = itemEntry;
	}

	public final void perform() {
		PacketSender.getInstance().sendGuardUseItem(screen.selectedIndex,
				item.id);
	}
}
