package unnamed;

import java.util.Vector;

final class LevelMenuAction implements Action {
	private GardenScreen2 screen;
	
	LevelMenuAction(GardenScreen2 garden) {
		screen = garden;
	}

	public final void perform() {
		Vector commands = new Vector();
		commands.addElement(GardenScreen2.createLevelButton(screen, "Dễ", 18));
		commands.addElement(GardenScreen2.createLevelButton(screen, "Thường", 19));
		commands.addElement(GardenScreen2.createLevelButton(screen, "Khó", 20));
		main.GameCanvas.menu.showItems(commands);
	}

}
