/*
 * Sends the text typed in the canvas text dialog as the answer for prompt actionId, then resets
 * the dialog.
 */
package unnamed;

final class SubmitPromptInputAction implements Action {
    private final int actionId;

    SubmitPromptInputAction(MainMessageHandler handler, int actionId) {
        super();
        this.actionId = actionId;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendPromptAnswer(actionId,
                main.GameCanvas.textDialog.textPanel.getText());
        main.GameCanvas.resetDialog();
    }
}
