package unnamed;

final class SaveAndReturnAction implements Action {
    private final String recordName;

    SaveAndReturnAction(MainMessageHandler handler, String recordName) {
        this.recordName = recordName;
    }

    public final void perform() {
        MessageList list = Inbox.getInstance().findList(Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendMarriage((byte) 1, this.recordName, false);
        Inbox.getInstance().removeTab(list);
    }
}
