/*
 * Reads the friend search form, turns it into the values the search request needs, sends the
 * request and closes the form.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class SearchAction implements Action {
	private FriendSearchScreen	screen;

	SearchAction(FriendSearchScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		final String str_level = FriendSearchScreen.getFields(this.screen)[1].getText().trim();
		int level;
		// A blank level or gold counts as 0; any other text goes to parseInt, which throws
		// NumberFormatException if it is not a whole number.
		if (str_level.compareTo("") == 0) {
			level = 0;
		} else {
			level = Integer.parseInt(str_level);
		}
		final String str_gold = FriendSearchScreen.getFields(this.screen)[2].getText().trim();
		int gold;
		if (str_gold.compareTo("") == 0) {
			gold = 0;
		} else {
			gold = Integer.parseInt(str_gold);
		}
		final String gender = FriendSearchScreen.getFields(this.screen)[3].getText();
		int g;
		// Gender text "Nam" maps to 1 and anything else maps to 0.
		if (gender.compareTo("Nam") == 0) {
			g = 1;
		} else {
			g = 0;
		}
		final String search_name = FriendSearchScreen.getFields(this.screen)[0].getText().toLowerCase();
		// searching for oneself is rejected
		if (search_name.compareTo(SkyGardenMidlet.playerData.title.toLowerCase()) == 0) {
			GameCanvas.showMessage("Tên tìm kiếm không hợp lệ");
		} else {
			// The name is sent as typed, not lower-cased, and the screen's selectedIndex goes
			// along as the first argument.
			PacketSender.getInstance().sendPlayerSearch(this.screen.selectedIndex, FriendSearchScreen.getFields(this.screen)[0].getText(), level, gold, g);
			this.screen.close();
		}
	}
}
