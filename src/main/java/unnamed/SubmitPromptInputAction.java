package unnamed;

final class SubmitPromptInputAction implements Action {
    private final int actionId;

    SubmitPromptInputAction(GameMessageHandler2 handler, int actionId) {
        super();
        this.actionId = actionId;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendByteStringC(actionId,
                main.GameCanvas.effectManager.textPanel.getText());
        main.GameCanvas.resetDialog();
    }
}
