/*
 * Expand-land menu entry that draws the zone image and overlays the given consumable's cursor at
 * the same position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ExpandButton extends TextItem {
	private final ToyInfo consumable;

	ExpandButton(GuardScreen garden, String openGarden, Action action, ToyInfo consumable) {
		super(openGarden, action);
		this.consumable = consumable;
	}

	public final void draw(Graphics g, int x, int y) {
		// Anchor 0 places the image's top-left corner at x, y.
		g.drawImage(Assets.instance.zoneImage, x, y, 0);
		consumable.drawCursor(g, x, y);
	}

}
