package unnamed;

final class TableSelectAction implements Action {
    final TableListScreen owner;

    TableSelectAction(TableListScreen parent) {
        owner = parent;
    }
	
    public final void perform() {
    	TableRow account = ((TableRow) owner.getSelectedItem());
    	if (account.hasPassword) {
    		main.GameCanvas.effectManager.setup("M\u1eadt kh\u1ea9u",
        			new PasswordConfirmAction(this, account), 0);
        	main.GameCanvas.effectManager.activate();
        	return;
    	}
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendTwoShortsAndString(owner.zoneId, account.id, "");
    }
}
