/*
 * Flips the screen's showInfo flag, which drawHud reads to show the stats panel.
 */
package unnamed;

final class ToggleInfoAction implements Action {
	private GuardScreen screen;
	ToggleInfoAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		screen.showInfo = !screen.showInfo;
	}

}
