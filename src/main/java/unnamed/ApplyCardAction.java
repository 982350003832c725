package unnamed;

final class ApplyCardAction implements Action {
	private GuardScreen screen;
	private final ItemCountEntry item;

	ApplyCardAction(GuardScreen garden, ItemCountEntry itemEntry) {
		screen = garden;
		item = itemEntry;
	}

	public final void perform() {
		PacketSender.getInstance().sendShortPairI(screen.selectedIndex,
				item.id);
	}
}
