package unnamed;

final class ShowItemPriceAction implements Action {
    ShowItemPriceAction(ConfirmSellAction parent) {
        super();
    }
    public final void perform() {
        Tip tip = MessageListScreen.getInstance().getSelectedItem();
        unnamed.PacketSender.getInstance().sendGiftExchange(tip.id);
    }
}
