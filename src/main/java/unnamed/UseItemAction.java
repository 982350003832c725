package unnamed;

final class UseItemAction implements Action {
    private final byte type;

    UseItemAction(MainMessageHandler handler, byte type) {
        super();
        this.type = type;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendPageSwitch(type);
        PacketSender.getInstance().sendJoinTable(
                GameTable.zoneId, GameTable.roomId, "");
        Inbox.getInstance().removeTab(messageList);
    }
}
