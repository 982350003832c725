/*
 * Enhance menu entry whose label and action come from TextItem; it draws small avatar icon 16.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class EnhanceButton extends TextItem {
	EnhanceButton(GuardScreen garden, String enhance, Action action) {
		super(enhance, action);
	}

	public final void draw(Graphics g, int x, int y) {
		ChatBox.drawAvatarSmall(g, x, y, 16);
	}
}
