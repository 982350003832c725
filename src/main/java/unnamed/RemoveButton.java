/*
 * Remove-tree entry that draws small avatar icon 6; label and action come from TextItem.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class RemoveButton extends TextItem {
	RemoveButton(GuardScreen garden, String moveTree, Action removeTreeAction) {
		super(moveTree, removeTreeAction);
	}

	public final void draw(Graphics g, int x, int y) {
		ChatBox.drawAvatarSmall(g, x, y, 6);
	}
}
