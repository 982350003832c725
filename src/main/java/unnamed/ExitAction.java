/*
 * Closes the menu and any dialog, then switches to the garden menu screen singleton.
 */
package unnamed;

final class ExitAction implements Action {

	ExitAction(GuardScreen garden) {
	}

	public final void perform() {
		main.GameCanvas.menu.isOpen = false;
		main.GameCanvas.resetDialog();
		GardenMenuScreen.getInstance().show();
	}

}
