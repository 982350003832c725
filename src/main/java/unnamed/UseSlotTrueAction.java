package unnamed;

final class UseSlotTrueAction implements Action {
    private final int slot;

    UseSlotTrueAction(MainMessageHandler handler, int slot) {
        super();
        this.slot = slot;
    }

    public final void perform() {
        MessageList messageList = PlayerManager.getInstance().findList(
                PlayerManager.getInstance().current);
        PacketSender.getInstance().sendFriendAnswer(slot, true);
        PlayerManager.getInstance().restoreList(messageList);
    }
}
