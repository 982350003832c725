package unnamed;

import java.util.Vector;

final class MoreMenuAction implements Action {
	MoreMenuAction(GardenScreen2 garden) {
	}

	public final void run() {
		Vector commands = new Vector();
		commands.addElement(new Command("Chiến binh huyền thoại", new PhoneBattleAction(this)));
		commands.addElement(new Command("Vị trí của tôi", new PositionAction(this)));
		commands.addElement(new Command("Hướng dẫn", new HelpAction(this)));
		main.GameCanvas.menu.showAt(commands, 0);
	}
}
