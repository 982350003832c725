package unnamed;

final class DeclineMarriagePromptAction implements Action {
    @Override
    public final void perform() {
        PacketSender.getInstance().sendByteStringBool((byte) 1, this.proposerName, false);
        main.GameCanvas.resetDialog();
    }

    private final String proposerName;

    DeclineMarriagePromptAction(GameMessageHandler2 handler, String proposerName) {
        this.proposerName = proposerName;
    }
}
