package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ChooseGenderAction implements Action {
	final ShopFriendScreen	screen;

	ChooseGenderAction(ShopFriendScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		Vector v = new Vector();
		v.addElement(new TextItem("Nam", new MaleAction(this)));
		v.addElement(new TextItem("Nữ", new FemaleAction(this)));
		GameCanvas.menu.showItems(v, 1);
	}
}
