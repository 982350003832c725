/*
 * Confirm action of the table password dialog: shows a wait dialog, sends a join request for the
 * chosen table with the typed text as password, then resets the dialog.
 */
package unnamed;

final class PasswordConfirmAction implements Action {
    private TableSelectAction parent;
    private final TableRow table;

    PasswordConfirmAction(TableSelectAction parent, TableRow table) {
        this.parent = parent;
        this.table = table;
    }

    public final void perform() {
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	// The zone comes from the list screen held by the parent TableSelectAction.
    	PacketSender.getInstance().sendJoinTable(parent.owner.zoneId, table.id, main.GameCanvas.textDialog.textPanel.getText());
    	main.GameCanvas.resetDialog();
    }
}
