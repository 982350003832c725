package unnamed;

final class PasswordConfirmAction implements Action {
    private TableSelectAction parent;
    private final TableRow account;

    PasswordConfirmAction(TableSelectAction parent, TableRow account) {
        this.parent = parent;
        this.account = account;
    }

    public final void perform() {
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendJoinTable(parent.owner.zoneId, account.id, main.GameCanvas.textDialog.textPanel.getText());
    	main.GameCanvas.resetDialog();
    }
}
