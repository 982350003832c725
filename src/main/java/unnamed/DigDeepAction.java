package unnamed;

import main.GameCanvas;

final class DigDeepAction implements Action {
    final GardenScreen4 owner;

    DigDeepAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        Pot plot = (Pot) this.owner.plots[this.owner.selection[0]];
        if (plot.crop.pet == null || !plot.crop.alive) {
            GameCanvas.showMessage("Cây không có sâu");
            return;
        }
        boolean found = false;
        int n = GameDataStore.getInstance().typeTwoItems.size();
        for (int i = 0; i < n; i++) {
            Fish food = (Fish) GameDataStore.getInstance().typeTwoItems.elementAt(i);
            if (plot.crop.pet.id == food.hitHeight) {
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
