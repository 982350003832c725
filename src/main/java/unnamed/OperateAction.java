package unnamed;

import java.util.Vector;

final class OperateAction implements Action {
	private GardenScreen2 screen;

	OperateAction(GardenScreen2 garden) {
		screen = garden;
	}

	public final void perform() {
		if (screen.leftCommand != screen.operateButton) {
			screen.leftCommand = screen.operateButton;
			screen.rightCommand = screen.backButton;
		}
		Vector commands = new Vector();
		if (screen.slots[screen.selectedIndex].id == -1) {
			if (screen.buildItemMenu(screen.pendingLevel, commands, screen.selectedIndex))
				return;
		} else if (screen.slots[screen.selectedIndex].bet.id == -1) {
			if (screen.pendingValue != -1) {

				GameDataStore.getInstance();
				int itemCount = GameDataStore.countEntriesById(
						screen.pendingValue,
						GameDataStore.getInstance().guardTypeZeroItems);
				if (itemCount > 0) {

					PacketSender.getInstance().sendShortPairJ(
							screen.selectedIndex,
							screen.pendingValue);

					return;
				}
				screen.pendingValue = -1;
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
