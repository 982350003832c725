package unnamed;

import main.GameCanvas;

final class CatchWormsAction implements Action {
    final FarmScreen owner;

    CatchWormsAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        TableSeat plot = this.owner.plots[this.owner.selection[0]];
        if (plot.bet.worm == null || !plot.bet.alive) {
            GameCanvas.showMessage("Cây không có sâu");
            return;
        }
        boolean found = false;
        int n = GameDataStore.getInstance().typeTwoItems.size();
        for (int i = 0; i < n; i++) {
            Fish animal = (Fish) GameDataStore.getInstance().typeTwoItems.elementAt(i);
            if (plot.bet.worm.id == animal.catchWormId) {
                found = true;
                break;
            }
        }
        if (found) {
            PacketSender.getInstance().sendIntAndShort(
                    this.owner.ownerId, this.owner.selection[0]);
        } else {
            GameCanvas.showConfirmDialog(
                    "Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng",
                    new DigDeepConfirmAction(this));
        }
    }
}
