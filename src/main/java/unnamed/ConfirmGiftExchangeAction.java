/*
 * Asks the player, in Vietnamese, to confirm exchanging an item for the selected MessageListScreen
 * entry's title, and passes an ExchangeGiftAction along with the confirm dialog.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmGiftExchangeAction implements Action {
    ConfirmGiftExchangeAction(MainMessageHandler handler) {
        super();
    }

    public final void perform() {
        GameCanvas.showConfirmDialog(new StringBuffer("B\u1ea1n th\u1ef1c s\u1ef1 c\u00f3 mu\u1ed1n \u0111\u1ed5i v\u1eadt ph\u1ea9m th\u00e0nh ").append(MessageListScreen.getInstance().getSelectedItem().title).append(" n\u00e0y kh\u00f4ng?").toString(), new ExchangeGiftAction(this));
    }
}
