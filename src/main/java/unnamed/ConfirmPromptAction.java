package unnamed;

final class ConfirmPromptAction implements Action {
    private final int actionId;

    ConfirmPromptAction(GameMessageHandler2 handler, int actionId) {
        super();
        this.actionId = actionId;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendByteN(actionId);
        main.GameCanvas.resetDialog();
    }
}
