package unnamed;

final class UseSlotFalseAction implements Action {
    private final int slot;

    UseSlotFalseAction(GameMessageHandler2 handler, int slot) {
        super();
        this.slot = slot;
    }

    public final void perform() {
        MessageList messageList = Chat.getInstance().findList(
                Chat.getInstance().current);
        PacketSender.getInstance().sendIntAndBool(slot, false);
        Chat.getInstance().restoreList(messageList);
    }
}
