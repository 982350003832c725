/*
 * Centre command of the inventory: a Hint of kind 10 closes the inventory and opens a list built
 * from typeTenItems, while any other item opens an action menu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ItemMenuAction implements Action {
	final InventoryScreen	screen;

	ItemMenuAction(InventoryScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		final Tip currentItem = this.screen.getCurrentItem();
		if (currentItem instanceof Hint && ((Hint) currentItem).kind == 10) {
			InventoryScreen.getInstance().close();
			MessageListScreen.getInstance().setItems(GameDataStore.getInstance().typeTenItems);
			MessageListScreen.getInstance().setup("Danh Sách quà tặng", null, new TextItem("Xem", new ShowGiftAction(FarmScreen.getInstance())), null);
		} else {
			final Vector menu = new Vector();
			// Gifting and using are offered only outside the guard world; selling and the
			// inventory's close button appear in every world.
			if (GardenScreen.screenType != GardenScreen.WORLD_GUARD) {
				menu.addElement(new TextItem("Tặng bạn bè", new GiftFriendAction(this)));
				menu.addElement(new TextItem("Sử dụng", new UseMenuAction(this)));
			}
			menu.addElement(new TextItem("Bán vật phẩm", new SellMenuAction(this)));
			menu.addElement(this.screen.closeButton);
			GameCanvas.menu.showItems(menu, 1);
		}
	}
}
