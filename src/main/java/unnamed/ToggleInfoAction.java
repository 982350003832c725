package unnamed;

final class ToggleInfoAction implements Action {
	private GardenScreen2 screen;
	ToggleInfoAction(GardenScreen2 garden) {
		screen = garden;
	}

	public final void perform() {
		screen.showInfo = !screen.showInfo;
	}

}
