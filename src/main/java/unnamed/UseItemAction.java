package unnamed;

final class UseItemAction implements Action {
    private final byte type;

    UseItemAction(GameMessageHandler2 handler, byte type) {
        super();
        this.type = type;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendByteH(type);
        PacketSender.getInstance().sendTwoShortsAndString(
                GameTable.zoneId, GameTable.roomId, "");
        Inbox.getInstance().removeTab(messageList);
    }
}
