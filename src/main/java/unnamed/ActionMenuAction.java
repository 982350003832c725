/*
 * Builds the six-entry operate menu for a GuardScreen from buttons the screen already owns and
 * hands the list to the shared game menu. Only the list is created on each call.
 */
package unnamed;

import java.util.Vector;

final class ActionMenuAction implements Action {
	private GuardScreen screen;
	
	ActionMenuAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		Vector commands = new Vector();
		commands.addElement(screen.operateButton);
		commands.addElement(screen.openShopButton);
		commands.addElement(screen.warehouseButton);
		commands.addElement(screen.expandButton);
		commands.addElement(screen.friendsButton);
		commands.addElement(screen.fightButton);
		main.GameCanvas.menu.showItems(commands);
	}

}
