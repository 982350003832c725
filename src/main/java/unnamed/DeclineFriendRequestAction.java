package unnamed;

final class DeclineFriendRequestAction implements Action {
    private final int requesterId;

    DeclineFriendRequestAction(GameMessageHandler2 handler, int requesterId) {
        super();
        this.requesterId = requesterId;
    }

    public final void perform() {
        MessageList messageList = PlayerManager.getInstance().findList(
                PlayerManager.getInstance().current);
        PacketSender.getInstance().sendIntAndBool(requesterId, false);
        PlayerManager.getInstance().restoreList(messageList);
    }
}
