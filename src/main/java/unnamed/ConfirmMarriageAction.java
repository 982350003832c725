package unnamed;

final class ConfirmMarriageAction implements Action {
    private final String recordName;

    ConfirmMarriageAction(MainMessageHandler handler, String recordName) {
        this.recordName = recordName;
    }

    public final void perform() {
        MessageList list = PlayerManager.getInstance().findList(PlayerManager.getInstance().current);
        PacketSender.getInstance().sendMarriage((byte) 1, this.recordName, true);
        PlayerManager.getInstance().restoreList(list);
    }
}
