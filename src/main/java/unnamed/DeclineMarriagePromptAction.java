/*
 * Declines a marriage proposal from a dialog by sending the refusal packet for the stored
 * proposer, then dismissing the canvas dialog.
 */
package unnamed;

final class DeclineMarriagePromptAction implements Action {
    @Override
    public final void perform() {
        PacketSender.getInstance().sendMarriage((byte) 1, this.proposerName, false);
        // Only the dialog is reset; no inbox tab is touched here.
        main.GameCanvas.resetDialog();
    }

    private final String proposerName;

    DeclineMarriagePromptAction(MainMessageHandler handler, String proposerName) {
        this.proposerName = proposerName;
    }
}
