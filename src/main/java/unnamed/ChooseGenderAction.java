/*
 * Opens a two-entry menu whose choices write "Nam" or "Nữ" into the gender field, index 3, of the
 * friend search screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ChooseGenderAction implements Action {
	final FriendSearchScreen	screen;

	ChooseGenderAction(FriendSearchScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		Vector v = new Vector();
		v.addElement(new TextItem("Nam", new MaleAction(this)));
		v.addElement(new TextItem("Nữ", new FemaleAction(this)));
		GameCanvas.menu.showItems(v, 1);
	}
}
