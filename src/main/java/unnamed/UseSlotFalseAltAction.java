package unnamed;

final class UseSlotFalseAltAction implements Action {
    private final int slot;

    UseSlotFalseAltAction(MainMessageHandler handler, int slot) {
        super();
        this.slot = slot;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendFriendAnswer(slot, false);
        Inbox.getInstance().removeTab(messageList);
    }
}
