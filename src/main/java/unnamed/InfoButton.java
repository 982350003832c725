/*
 * Info menu entry that draws avatar icon 7 and leaves label and action to TextItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class InfoButton extends TextItem {
	InfoButton(GuardScreen garden, String information, Action action) {
		super(information, action);
	}

	public final void draw(Graphics g, int x, int y) {
		ChatBox.drawAvatar(g, x, y, 7);
	}
}
