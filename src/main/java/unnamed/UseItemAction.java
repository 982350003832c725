package unnamed;

final class UseItemAction implements Action {
    private final byte type;

    UseItemAction(MainMessageHandler handler, byte type) {
        super();
        this.type = type;
    }

    public final void perform() {
        MessageList messageList = PlayerManager.getInstance().findList(
                PlayerManager.getInstance().current);
        PacketSender.getInstance().sendPageSwitch(type);
        PacketSender.getInstance().sendJoinTable(
                GameTable.zoneId, GameTable.roomId, "");
        PlayerManager.getInstance().restoreList(messageList);
    }
}
