/*
 * Back command that restores the operate-menu and exit soft keys, then either ends an in-progress
 * move through endMove or resets the screen's selection state.
 */
package unnamed;

final class BackAction implements Action {
	private GuardScreen screen;

	BackAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		if (screen.leftCommand == screen.operateButton) {
			screen.leftCommand = screen.operateMenuButton;
			screen.rightCommand = screen.exitButton;
		}

		// In move mode endMove already calls resetSelection, so returning here avoids a second
		// reset.
		if (screen.moveMode == 1) {
			screen.endMove(screen.selectedIndex, screen.dragSource);
			return;
		}
		GuardScreen.resetFrom(screen);
	}
}
