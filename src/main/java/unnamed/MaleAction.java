/*
 * Menu choice that writes "Nam" into the fourth field; SearchAction maps exactly this text to
 * gender code 1.
 */
package unnamed;

final class MaleAction implements Action {
	private ChooseGenderAction	parent;

	MaleAction(ChooseGenderAction parent) {
		this.parent = parent;
	}

	public final void perform() {
		FriendSearchScreen.getFields(this.parent.screen)[3].setText("Nam");
	}
}
