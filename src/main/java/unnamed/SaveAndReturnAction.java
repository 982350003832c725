package unnamed;

final class SaveAndReturnAction implements Action {
    private final String recordName;

    SaveAndReturnAction(MainMessageHandler handler, String recordName) {
        this.recordName = recordName;
    }

    public final void perform() {
        MessageList list = PlayerManager.getInstance().findList(PlayerManager.getInstance().current);
        PacketSender.getInstance().sendMarriage((byte) 1, this.recordName, false);
        PlayerManager.getInstance().restoreList(list);
    }
}
