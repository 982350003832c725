package unnamed;

final class TableSelectAction implements Action {
    final GameMenuScreen owner;

    TableSelectAction(GameMenuScreen parent) {
        owner = parent;
    }
	
    public final void perform() {
    	StatRow table = (StatRow) owner.getSelectedItem();
    	if (table.selected) {
    		main.GameCanvas.effectManager.setup("M\u1eadt kh\u1ea9u",
        			new PasswordConfirmAction(this, table), 0);
        	main.GameCanvas.effectManager.activate();
        	return;
    	}
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendTwoShortsAndString(owner.menuId, table.id, "");
    }
}
