/*
 * Answers a server prompt by sending a confirmation with the prompt's action id, then clears the
 * dialog.
 */
package unnamed;

final class ConfirmPromptAction implements Action {
    private final int actionId;

    ConfirmPromptAction(MainMessageHandler handler, int actionId) {
        super();
        this.actionId = actionId;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendPromptConfirm(actionId);
        main.GameCanvas.resetDialog();
    }
}
