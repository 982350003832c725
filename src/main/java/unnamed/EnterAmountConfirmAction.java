/*
 * Reads the typed amount and sends the owner FarmScreen's giftedItem, by kind and id, to the
 * friend selected in the message list.
 */
package unnamed;

import main.GameCanvas;

final class EnterAmountConfirmAction implements Action {
    private EnterAmountAction owner;

    EnterAmountConfirmAction(EnterAmountAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        // Any exception, such as non-numeric text or no selection, shows an invalid-input message
        // and skips resetDialog.
        try {
            int qty = Integer.parseInt(GameCanvas.textDialog.textPanel.getText().trim());
            Tip friend = (Player) MessageListScreen.getInstance().getSelectedItem();
            PacketSender.getInstance().sendGiveItem(friend.id, this.owner.owner.giftedItem.kind,
                    this.owner.owner.giftedItem.id, qty);
            GameCanvas.resetDialog();
        } catch (Exception e) {
            GameCanvas.showMessage("Không hợp lệ");
        }
    }
}
