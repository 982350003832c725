package unnamed;

final class DeclineMarriageAction implements Action {
    private final String proposerName;

    DeclineMarriageAction(GameMessageHandler2 handler, String proposerName) {
        this.proposerName = proposerName;
    }

    public final void perform() {
        MessageList list = PlayerManager.getInstance().findList(PlayerManager.getInstance().current);
        PacketSender.getInstance().sendByteStringBool((byte) 1, this.proposerName, false);
        PlayerManager.getInstance().restoreList(list);
    }
}
