/*
 * Shows the extra menu with warrior ranking, own position and help entries through the
 * two-argument showItems with 0. Each entry's action ignores its constructor argument.
 */
package unnamed;

import java.util.Vector;

final class MoreMenuAction implements Action {
	MoreMenuAction(GuardScreen garden) {
	}

	public final void perform() {
		Vector commands = new Vector();
		commands.addElement(new TextItem("Chiến binh huyền thoại", new WarriorListAction(this)));
		commands.addElement(new TextItem("Vị trí của tôi", new PositionAction(this)));
		commands.addElement(new TextItem("Hướng dẫn", new HelpAction(this)));
		main.GameCanvas.menu.showItems(commands, 0);
	}
}
