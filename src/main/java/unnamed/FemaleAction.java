/*
 * Menu choice that writes "Nữ" into the fourth field of its parent action's screen.
 */
package unnamed;

final class FemaleAction implements Action {
	private ChooseGenderAction	parent;

	FemaleAction(ChooseGenderAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		FriendSearchScreen.getFields(this.parent.screen)[3].setText("Nữ");
	}
}
