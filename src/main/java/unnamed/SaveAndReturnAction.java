package unnamed;

final class SaveAndReturnAction implements Action {
    private final String recordName;

    SaveAndReturnAction(GameMessageHandler2 handler, String recordName) {
        this.recordName = recordName;
    }

    public final void perform() {
        MessageList list = Inbox.getInstance().findList(Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendByteStringBool((byte) 1, this.recordName, false);
        Inbox.getInstance().removeTab(list);
    }
}
