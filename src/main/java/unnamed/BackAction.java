package unnamed;

final class BackAction implements Action {
	private GardenScreen2 screen;

	BackAction(GardenScreen2 garden) {
		screen = garden;
	}

	public final void perform() {
		if (screen.leftCommand == screen.operateButton) {
			screen.leftCommand = screen.operateMenuButton;
			screen.rightCommand = screen.exitButton;
		}

		if (screen.moveMode == 1) {
			screen.swapCard(screen.selectedIndex, screen.dragSource);
			return;
		}
		GardenScreen2.resetFrom(screen);
	}
}
