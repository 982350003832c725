/*
 * Opens the friend screen's context menu with two entries: the screen's shared view-garden button
 * and an add-friend item. The add-friend action reads the screen back through this object's screen
 * field.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FriendMenuAction implements Action {
    final FriendScreen screen;

    FriendMenuAction(FriendScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items;
        (items = new Vector()).addElement(this.screen.gardenButton);
        items.addElement(new TextItem("Kết bạn", new AddFriendAction(this)));
        GameCanvas.menu.showItems(items, 0);
    }
}
