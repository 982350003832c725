/*
 * Select action of the table list: joins the selected table directly, or first asks for a password
 * when the table has one.
 */
package unnamed;

final class TableSelectAction implements Action {
    final TableListScreen owner;

    TableSelectAction(TableListScreen parent) {
        owner = parent;
    }
	
    public final void perform() {
    	TableRow table = (TableRow) owner.getSelectedItem();
    	// Password tables leave the join to PasswordConfirmAction, which reads the dialog text.
    	// Other tables join at once with an empty password.
    	if (table.hasPassword) {
    		main.GameCanvas.textDialog.setup("M\u1eadt kh\u1ea9u",
        			new PasswordConfirmAction(this, table), 0);
        	main.GameCanvas.textDialog.activate();
        	return;
    	}
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendJoinTable(owner.zoneId, table.id, "");
    }
}
