package unnamed;

import main.GameCanvas;

final class EnterAmountConfirmAction implements Action {
    private EnterAmountAction owner;

    EnterAmountConfirmAction(EnterAmountAction sc) {
        this.owner = sc;
    }

    public final void perform() {
        try {
            int qty = Integer.parseInt(GameCanvas.inputBox.field.getText().trim());
            Tip friend = (Player) MessageListScreen.getInstance().getSelectedItem();
            PacketSender.getInstance().sendIntAndThreeShorts(friend.id, this.owner.owner.targetPlayer.itemType,
                    this.owner.owner.targetPlayer.id, qty);
            GameCanvas.closeDialog();
        } catch (Exception e) {
            GameCanvas.showMessage("Không hợp lệ");
        }
    }
}
