/*
 * Sends a shop purchase for the chosen item once the quantity is positive, then closes the dialog
 * and puts the inventory quantity picker back to 1.
 */
package unnamed;

import main.GameCanvas;

final class BuyFarmItemAction implements Action {
    private final int quantity;
    private final MessageBox item;

    BuyFarmItemAction(int quantity, MessageBox item) {
        this.quantity = quantity;
        this.item = item;
    }

    public final void perform() {
        if(this.quantity <= 0) {
            GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
        } else {
            // The first argument is always false here and the last one 0, whatever the world or
            // screen type.
            PacketSender.getInstance().sendShopBuy(false, this.item.type, this.item.id, this.quantity, 0);
            GameCanvas.resetDialog();
            InventoryScreen.getInstance().setQuantityMode(false, 1);
            InventoryScreen.getInstance().quantity = 1;
        }
    }
}
