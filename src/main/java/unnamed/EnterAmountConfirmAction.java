package unnamed;

import main.GameCanvas;

final class EnterAmountConfirmAction implements Action {
    private EnterAmountAction owner;

    EnterAmountConfirmAction(EnterAmountAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        try {
            int qty = Integer.parseInt(GameCanvas.effectManager.textPanel.getText().trim());
            Tip friend = (Player) MessageListScreen.getInstance().getSelectedItem();
            PacketSender.getInstance().sendIntAndThreeShorts(friend.id, this.owner.owner.targetPlayer.kind,
                    this.owner.owner.targetPlayer.id, qty);
            GameCanvas.resetDialog();
        } catch (Exception e) {
            GameCanvas.showMessage("Không hợp lệ");
        }
    }
}
