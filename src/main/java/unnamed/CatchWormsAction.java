/*
 * Catches the worm on the selected pot. It checks that the crop is alive and has a worm, then
 * looks for an owned type-two Fish whose catchWormId matches that worm. It then either sends the
 * catch request or offers the shop through DigDeepConfirmAction.
 */
package unnamed;

import main.GameCanvas;

final class CatchWormsAction implements Action {
    final FarmScreen owner;

    CatchWormsAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        // selection[0] is the index of the selected pot in plots.
        Pot plot = this.owner.plots[this.owner.selection[0]];
        // A dead crop is treated the same as one with no worm.
        if (plot.crop.worm == null || !plot.crop.alive) {
            GameCanvas.showMessage("Cây không có sâu");
            return;
        }
        boolean found = false;
        int n = GameDataStore.getInstance().typeTwoItems.size();
        // The scan stops at the first match; an empty list leaves found false, which leads to the
        // shop prompt.
        for (int i = 0; i < n; i++) {
            Fish animal = (Fish) GameDataStore.getInstance().typeTwoItems.elementAt(i);
            if (plot.crop.worm.id == animal.catchWormId) {
                found = true;
                break;
            }
        }
        if (found) {
            PacketSender.getInstance().sendCatchWorms(
                    this.owner.ownerId, this.owner.selection[0]);
        } else {
            GameCanvas.showConfirmDialog(
                    "Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng",
                    new DigDeepConfirmAction(this));
        }
    }
}
