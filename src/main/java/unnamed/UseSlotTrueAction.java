package unnamed;

final class UseSlotTrueAction implements Action {
    private final int slot;

    UseSlotTrueAction(GameMessageHandler2 handler, int slot) {
        super();
        this.slot = slot;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendIntAndBool(slot, true);
        Inbox.getInstance().removeTab(messageList);
    }
}
