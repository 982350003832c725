/*
 * Follows the same flow as the dina purchase, but with the last purchase argument 0. Guard screens
 * use the guard-shop request, and other screens use the shop request flagged by worldType being 0.
 */
package unnamed;

import main.GameCanvas;

final class BuyForGoldAction implements Action {
    private final int quantity;
    private final MessageBox item;

    BuyForGoldAction(int quantity, MessageBox item) {
        this.quantity = quantity;
        this.item = item;
    }

    public final void perform() {
        // Zero or a negative count stops here with a message, and no request is sent.
        if(this.quantity <= 0) {
            GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
        } else {
            if(GardenScreen.screenType == GardenScreen.WORLD_GUARD) {
                PacketSender.getInstance().sendGuardShopBuy(this.item.type, this.item.id, this.quantity, 0);
            } else {
                PacketSender.getInstance().sendShopBuy(FarmScreen.worldType == 0, this.item.type, this.item.id, this.quantity, 0);
            }

            GameCanvas.resetDialog();
            InventoryScreen.getInstance().setQuantityMode(false, 1);
            // Leaves the inventory quantity at 1 once a purchase has been sent.
            InventoryScreen.getInstance().quantity = 1;
        }
    }
}
