package unnamed;

final class PasswordConfirmAction implements Action {
    private TableSelectAction parent;
    private final StatRow table;

    PasswordConfirmAction(TableSelectAction parent, StatRow table) {
        this.parent = parent;
        this.table = table;
    }

    public final void perform() {
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendTwoShortsAndString(parent.owner.menuId, table.id, main.GameCanvas.effectManager.textPanel.getText());
    	main.GameCanvas.resetDialog();
    }
}
