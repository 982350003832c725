package unnamed;

final class AcceptFriendRequestAction implements Action {
    private final int requesterId;

    AcceptFriendRequestAction(GameMessageHandler2 handler, int requesterId) {
        super();
        this.requesterId = requesterId;
    }

    public final void perform() {
        MessageList messageList = PlayerManager.getInstance().findList(
                PlayerManager.getInstance().current);
        PacketSender.getInstance().sendIntAndBool(requesterId, true);
        PlayerManager.getInstance().restoreList(messageList);
    }
}
