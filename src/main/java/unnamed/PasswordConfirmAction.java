package unnamed;

final class PasswordConfirmAction implements Action {
    private TableSelectAction parent;
    private final StatRow account;

    PasswordConfirmAction(TableSelectAction parent, StatRow account) {
        this.parent = parent;
        this.account = account;
    }

    public final void perform() {
    	main.GameCanvas.showWaitMessage("Xin ch\u1edd");
    	PacketSender.getInstance().sendTwoShortsAndString(parent.owner.menuId, account.id, main.GameCanvas.dialog.inputField.getText());
    	main.GameCanvas.refreshView();
    }
}
