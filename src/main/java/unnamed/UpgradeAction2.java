package unnamed;

import java.util.Vector;

final class UpgradeAction2 implements Action {
	private GardenScreen2 screen;
	
	UpgradeAction2(GardenScreen2 garden) {
		screen = garden;
	}

	public final void perform() {
		ToyEntry itemEntry = new ToyEntry(67);
		ToyEntry itemEntry2 = new ToyEntry(68);
		Vector commands = new Vector();
		if (screen.slots[screen.selectedIndex].bet.stat1 == 0) {
			commands.addElement(GardenScreen2.createCardButton(screen, itemEntry));
			commands.addElement(GardenScreen2.createCardButton(screen, itemEntry2));
		} else if (screen.slots[screen.selectedIndex].bet.stat1 == 67) {
			commands.addElement(GardenScreen2.createCardButton(screen, itemEntry));
		} else {
			commands.addElement(GardenScreen2.createCardButton(screen, itemEntry2));
		}
		if (commands.size() > 0) {
			main.GameCanvas.menu.showItems(commands);
		}
	}
}
