/*
 * Accepts a marriage proposal from a dialog. It sends marriage answer 1 with the proposer's name
 * and true, then clears the dialog.
 */
package unnamed;

final class AcceptMarriagePromptAction implements Action {
    @Override
    public final void perform() {
        PacketSender.getInstance().sendMarriage((byte) 1, this.proposerName, true);
        main.GameCanvas.resetDialog();
    }

    private final String proposerName;

    AcceptMarriagePromptAction(MainMessageHandler handler, String proposerName) {
        this.proposerName = proposerName;
    }
}
