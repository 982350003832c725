package unnamed;

final class RemoveTreeAction implements Action {
	final GardenScreen2 screen;

	RemoveTreeAction(GardenScreen2 garden) {
		screen = garden;
	}

	public final void perform() {
		main.GameCanvas.showConfirmDialog("Bạn có muốn phá cây trồng", new ConfirmRemoveAction(this));
	}

}
