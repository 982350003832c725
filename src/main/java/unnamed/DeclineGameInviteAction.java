package unnamed;

final class DeclineGameInviteAction implements Action {
    private final int inviterId;

    DeclineGameInviteAction(GameMessageHandler2 handler, int inviterId) {
        super();
        this.inviterId = inviterId;
    }

    public final void perform() {
        MessageList messageList = PlayerManager.getInstance().findList(
                PlayerManager.getInstance().current);
        PacketSender.getInstance().sendIntAndBool(inviterId, false);
        PlayerManager.getInstance().restoreList(messageList);
    }
}
