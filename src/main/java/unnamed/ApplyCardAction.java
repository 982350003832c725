package unnamed;

final class ApplyCardAction implements Action {
	private GardenScreen2 screen;
	private final ToyEntry item;

	ApplyCardAction(GardenScreen2 garden, ToyEntry itemEntry) {
		screen = garden;
		item = itemEntry;
	}

	public final void perform() {
		PacketSender.getInstance().sendShortPairI(screen.selectedIndex,
				item.id);
	}
}
