/*
 * Builds the context menu for the selected slot in three cases. An empty slot goes to
 * buildItemMenu; a pot with no crop offers planting, storing, upgrading and moving; a pot with a
 * crop offers enhancing, moving, removing and info. The soft keys switch to operate and back
 * first, so BackAction can restore them.
 */
package unnamed;

import java.util.Vector;

final class OperateAction implements Action {
	private GuardScreen screen;

	OperateAction(GuardScreen garden) {
		screen = garden;
	}

	public final void perform() {
		if (screen.leftCommand != screen.operateButton) {
			screen.leftCommand = screen.operateButton;
			screen.rightCommand = screen.backButton;
		}
		Vector commands = new Vector();
		if (screen.slots[screen.selectedIndex].id == -1) {
			// A true result ends the action here without showing this menu.
			if (screen.buildItemMenu(screen.lastPotId, commands, screen.selectedIndex))
				return;
		} else if (screen.slots[screen.selectedIndex].crop.id == -1) {
			// When a flower was chosen before and at least one is still held, it is replanted
			// directly. Otherwise the remembered id is dropped and the flower chooser opens
			// instead.
			if (screen.lastFlowerId != -1) {

				int itemCount = GameDataStore.countEntriesById(
						screen.lastFlowerId,
						GameDataStore.getInstance().guardTypeZeroItems);
				if (itemCount > 0) {

					PacketSender.getInstance().sendGuardPlant(
							screen.selectedIndex,
							screen.lastFlowerId);

					return;
				}
				screen.lastFlowerId = -1;
				screen.flowerButton.target.perform();
				return;
			}
			commands.addElement(screen.flowerButton);
			commands.addElement(screen.storeButton);
			commands.addElement(screen.upgradeButton);
			commands.addElement(screen.moveButton);
		} else {
			commands.addElement(screen.enhanceButton);
			commands.addElement(screen.moveButton);
			commands.addElement(screen.removeButton);
			commands.addElement(screen.infoButton);
		}
		if (commands.size() > 0) {
			main.GameCanvas.menu.showItems(commands);
		}
	}

}
