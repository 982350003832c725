package unnamed;

final class UseSlotFalseAction implements Action {
    private final int slot;

    UseSlotFalseAction(MainMessageHandler handler, int slot) {
        super();
        this.slot = slot;
    }

    public final void perform() {
        MessageList messageList = PlayerManager.getInstance().findList(
                PlayerManager.getInstance().current);
        PacketSender.getInstance().sendFriendAnswer(slot, false);
        PlayerManager.getInstance().restoreList(messageList);
    }
}
