package unnamed;

final class ShowItemPriceAction implements Action {
    ShowItemPriceAction(ConfirmGiftExchangeAction parent) {
        super();
    }
    public final void perform() {
        Tip tip = MessageListScreen.getInstance().getSelectedItem();
        unnamed.PacketSender.getInstance().sendShortP(tip.id);
    }
}
