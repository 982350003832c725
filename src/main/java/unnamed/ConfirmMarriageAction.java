package unnamed;

final class ConfirmMarriageAction implements Action {
    private final String recordName;

    ConfirmMarriageAction(MainMessageHandler handler, String recordName) {
        this.recordName = recordName;
    }

    public final void perform() {
        MessageList list = Inbox.getInstance().findList(Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendMarriage((byte) 1, this.recordName, true);
        Inbox.getInstance().removeTab(list);
    }
}
