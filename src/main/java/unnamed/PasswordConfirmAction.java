package unnamed;

final class PasswordConfirmAction implements Action {
    private TableSelectAction parent;
    private final StatRow account;

    PasswordConfirmAction(TableSelectAction parent, StatRow account) {
        this.parent = parent;
        this.account = account;
    }

    public final void perform() {
    	main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendJoinTable(parent.owner.menuId, account.id, main.GameCanvas.textDialog.textPanel.getText());
    	main.GameCanvas.resetDialog();
    }
}
