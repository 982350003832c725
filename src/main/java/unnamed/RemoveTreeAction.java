/*
 * Asks for confirmation before removal; ConfirmRemoveAction then reads this action's screen field
 * to find the selected slot.
 */
package unnamed;

final class RemoveTreeAction implements Action {
	final GuardScreen screen;

	RemoveTreeAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		main.GameCanvas.showConfirmDialog("Bạn có muốn phá cây trồng", new ConfirmRemoveAction(this));
	}

}
