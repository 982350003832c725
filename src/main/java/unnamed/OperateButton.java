/*
 * Operate entry that draws avatar icon 0; label and action come from TextItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class OperateButton extends TextItem {
	OperateButton(GuardScreen garden, String operateGarden, Action action) {
		super(operateGarden, action);
	}

	public final void draw(Graphics g, int x, int y) {
		ChatBox.drawAvatar(g, x, y, 0);
	}
}
