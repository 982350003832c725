/*
 * Menu entry that draws the small avatar icon whose index is given at construction; the level
 * buttons use it with 18, 19 and 20.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IndexedButton extends TextItem {
	private final int index;

	IndexedButton(GuardScreen garden, String label, Action action, int index) {
		super(label, action);
		this.index = index;
	}

	public final void draw(Graphics g, int x, int y) {
		ChatBox.drawAvatarSmall(g, x, y, index);
	}
}
