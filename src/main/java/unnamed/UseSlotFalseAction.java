package unnamed;

final class UseSlotFalseAction implements Action {
    private final int slot;

    UseSlotFalseAction(MainMessageHandler handler, int slot) {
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
