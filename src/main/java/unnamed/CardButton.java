/*
 * Menu entry for a stone item: label and action come from TextItem, and draw paints a slot frame
 * with the item's cursor image on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CardButton extends TextItem {
	private GuardScreen screen;
	private final ToyEntry item;

	CardButton(GuardScreen garden, String str, Action action,
			ToyEntry itemEntry) {
		super(str, action);
		screen = garden;
		item = itemEntry;
	}

	public final void draw(Graphics g, int x, int y) {
		GardenScreen.drawSlotFrame(g, x, y);
		item.drawCursor(g, x, y);
	}
}
