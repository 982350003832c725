/*
 * Sends a gift-exchange request for the entry selected in MessageListScreen at the moment perform
 * runs.
 */
package unnamed;

final class ExchangeGiftAction implements Action {
    ExchangeGiftAction(ConfirmGiftExchangeAction parent) {
    }
    public final void perform() {
        Tip tip = MessageListScreen.getInstance().getSelectedItem();
        unnamed.PacketSender.getInstance().sendGiftExchange(tip.id);
    }
}
