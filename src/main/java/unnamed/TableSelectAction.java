package unnamed;

final class TableSelectAction implements Action {
    final GameMenuScreen owner;

    TableSelectAction(GameMenuScreen parent) {
        owner = parent;
    }
	
    public final void perform() {
    	StatRow account = ((StatRow) owner.getSelectedItem());
    	if (account.selected) {
    		main.GameCanvas.textDialog.setup("M\u1eadt kh\u1ea9u",
        			new PasswordConfirmAction(this, account), 0);
        	main.GameCanvas.textDialog.activate();
        	return;
    	}
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendJoinTable(owner.menuId, account.id, "");
    }
}
