/*
 * Action behind the amount dialog that confirmTrade sets up: it parses the entered amount and
 * sends a sell or exchange request for the stored item.
 */
package unnamed;

import main.GameCanvas;

final class TradeConfirmAction implements Action {
	private final boolean	sell;
	private final Hint		item;

	TradeConfirmAction(InventoryScreen screen, boolean sell, Hint item) {
		this.sell = sell;
		this.item = item;
	}

	public final void perform() {
		int amount;
		try {
			amount = Integer.parseInt(GameCanvas.textDialog.textPanel.getText());
		} catch (Exception e) {
			GameCanvas.showMessage("Không hợp lệ");
			return;
		}
		if (amount <= 0) {
			GameCanvas.showMessage("Không hợp lệ");
			return;
		}
		GameCanvas.resetDialog();
		if (this.sell) {
			GameCanvas.showInfoDialog("Xin chờ");
			// Sales in the guard world use a separate request; the exchange request passes the
			// amount last instead of first.
			if (GardenScreen.screenType != GardenScreen.WORLD_GUARD) {
				PacketSender.getInstance().sendSell(amount, this.item.kind, this.item.id);
			} else {
				PacketSender.getInstance().sendGuardSell(amount, this.item.kind, this.item.id);
			}
		} else {
			PacketSender.getInstance().sendInventoryBuy(this.item.kind, this.item.id, amount);
		}
	}
}
