package unnamed;

final class ApplyCardAction implements Action {
	private GardenScreen2 screen;
	private final ItemCountEntry item;

	ApplyCardAction(GardenScreen2 garden, ItemCountEntry itemEntry) {
		screen = garden;
		item = itemEntry;
	}

	public final void perform() {
		PacketSender.getInstance().sendGuardUseItem(screen.selectedIndex,
				item.id);
	}
}
