package unnamed;

final class UseSlotFalseAltAction implements Action {
    private final int slot;

    UseSlotFalseAltAction(MainMessageHandler handler, int slot) {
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
