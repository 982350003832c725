/*
 * Battle menu entry; label and action come from TextItem, and it draws small avatar icon 17.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class FightButton extends TextItem {

	FightButton(GuardScreen garden, String battle, Action action) {
		super(battle, action);
	}

	public final void draw(Graphics g, int x, int y) {
		ChatBox.drawAvatarSmall(g, x, y, 17);
	}

}
