/*
 * Shows three level entries, each built by GuardScreen.createLevelButton with icon 18, 19 or 20.
 * The same number also goes to each entry's StartBattleAction.
 */
package unnamed;

import java.util.Vector;

final class LevelMenuAction implements Action {
	private GuardScreen screen;
	
	LevelMenuAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		Vector commands = new Vector();
		commands.addElement(GuardScreen.createLevelButton(screen, "Dễ", 18));
		commands.addElement(GuardScreen.createLevelButton(screen, "Thường", 19));
		commands.addElement(GuardScreen.createLevelButton(screen, "Khó", 20));
		main.GameCanvas.menu.showItems(commands);
	}

}
