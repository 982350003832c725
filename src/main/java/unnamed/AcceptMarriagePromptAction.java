package unnamed;

final class AcceptMarriagePromptAction implements Action {
    @Override
    public final void perform() {
        PacketSender.getInstance().sendByteStringBool((byte) 1, this.proposerName, true);
        main.GameCanvas.resetDialog();
    }

    private final String proposerName;

    AcceptMarriagePromptAction(GameMessageHandler2 handler, String proposerName) {
        this.proposerName = proposerName;
    }
}
