package unnamed;

final class UseSlotTrueAction implements Action {
    private final int slot;

    UseSlotTrueAction(MainMessageHandler handler, int slot) {
        super();
        this.slot = slot;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendFriendAnswer(slot, true);
        Inbox.getInstance().removeTab(messageList);
    }
}
