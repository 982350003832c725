package unnamed;

import main.GameCanvas;

/** "Tặng bạn bè": gives the selected item to a friend picked from the friend list. */
final class GiftFriendAction implements Action {
    private final ItemMenuAction owner;

    GiftFriendAction(ItemMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.menu.close();
        Tip item = this.owner.screen.getCurrentItem();
        // Only a Hint can be given. Anything else, including null, shows a message.
        if (!(item instanceof Hint)) {
            GameCanvas.showMessage("Vui lòng chọn vật phẩm");
            return;
        }
        FarmScreen.getInstance().giftItem((Hint) item);
    }
}
