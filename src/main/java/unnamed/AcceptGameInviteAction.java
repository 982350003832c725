package unnamed;

final class AcceptGameInviteAction implements Action {
    private final byte gameType;

    AcceptGameInviteAction(GameMessageHandler2 handler, byte gameType) {
        super();
        this.gameType = gameType;
    }

    public final void perform() {
        MessageList messageList = PlayerManager.getInstance().findList(
                PlayerManager.getInstance().current);
        PacketSender.getInstance().sendByteH(gameType);
        PacketSender.getInstance().sendTwoShortsAndString(
                GameTable.zoneId, GameTable.roomId, "");
        PlayerManager.getInstance().restoreList(messageList);
    }
}
