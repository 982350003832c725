package unnamed;

final class InventoryCloseAction implements Action {
	private InventoryScreen	screen;

	InventoryCloseAction(InventoryScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		// in quantity mode the button only leaves that mode
		if (InventoryScreen.isInQuantityMode(this.screen)) {
			InventoryScreen.exitQuantityMode(this.screen, false);
			// Reset to 1 so the next quantity entry starts from the minimum.
			InventoryScreen.getInstance().quantity = 1;
		} else {
			this.screen.close();
		}
	}
}
