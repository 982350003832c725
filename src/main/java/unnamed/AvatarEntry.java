/*
 * Wraps the avatar item found by id in the game data store as a kind-7 entry, copying its title
 * and delegating cursor drawing; if the lookup fails, title is never set and nothing is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AvatarEntry extends Hint {
	public UsableItem item;

	public AvatarEntry(int id) {
		this.kind = 7;
		this.id = id;
		this.item = GameDataStore.getInstance().getAvatar(this.id);
		if (this.item != null) {
			this.title = this.item.title;
		}
	}

	public final void drawCursor(Graphics graphics, int x, int y) {
		if (this.item != null) {
			this.item.drawCursor(graphics, x, y);
		}
	}
}
