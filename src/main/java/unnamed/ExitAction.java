package unnamed;

final class ExitAction implements Action {

	ExitAction(GardenScreen2 garden) {
	}

	public final void perform() {
		main.GameCanvas.menu.isOpen = false;
		main.GameCanvas.resetDialog();
		GardenMenuScreen.spawnParticles().show();
	}

}
