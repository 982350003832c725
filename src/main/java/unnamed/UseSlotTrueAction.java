package unnamed;

final class UseSlotTrueAction implements Action {
    private final int slot;

    UseSlotTrueAction(GameMessageHandler2 handler, int slot) {
        super();
        this.slot = slot;
    }

    public final void perform() {
        MessageList messageList = Chat.getInstance().findList(
                Chat.getInstance().current);
        PacketSender.getInstance().sendIntAndBool(slot, true);
        Chat.getInstance().restoreList(messageList);
    }
}
