/*
 * Offers stone entries for enhancing the crop in the selected slot, chosen by the crop's stat1
 * value.
 */
package unnamed;

import java.util.Vector;

final class EnhanceMenuAction implements Action {
	private GuardScreen screen;
	
	EnhanceMenuAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		ToyEntry itemEntry = new ToyEntry(67);
		ToyEntry itemEntry2 = new ToyEntry(68);
		Vector commands = new Vector();
		// A stat1 of 0 offers both the 67 and 68 items, and 67 offers only item 67. Any other
		// value, such as 68, falls to the else branch and offers only item 68.
		if (screen.slots[screen.selectedIndex].crop.stat1 == 0) {
			commands.addElement(GuardScreen.createStoneButton(screen, itemEntry));
			commands.addElement(GuardScreen.createStoneButton(screen, itemEntry2));
		} else if (screen.slots[screen.selectedIndex].crop.stat1 == 67) {
			commands.addElement(GuardScreen.createStoneButton(screen, itemEntry));
		} else {
			commands.addElement(GuardScreen.createStoneButton(screen, itemEntry2));
		}
		// Every branch above adds at least one entry, so this check always passes as written.
		if (commands.size() > 0) {
			main.GameCanvas.menu.showItems(commands);
		}
	}
}
