package unnamed;

final class ConfirmMarriageAction implements Action {
    private final String proposerName;

    ConfirmMarriageAction(GameMessageHandler2 handler, String proposerName) {
        this.proposerName = proposerName;
    }

    public final void perform() {
        MessageList list = PlayerManager.getInstance().findList(PlayerManager.getInstance().current);
        PacketSender.getInstance().sendByteStringBool((byte) 1, this.proposerName, true);
        PlayerManager.getInstance().restoreList(list);
    }
}
