package unnamed;

final class SetAction implements Action {
	private GardenScreen2 screen;
	
	SetAction(GardenScreen2 garden) {
		screen = garden;
	}

	public final void perform() {
		if (screen.moveMode == 1)
			PacketSender.getInstance().sendGuardMove(screen.dragSource,
					screen.selectedIndex);
	}

}
