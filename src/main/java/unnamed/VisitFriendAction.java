package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class VisitFriendAction implements Action {
    VisitFriendAction(FarmScreen sc) {
    }

    public final void perform() {
        Tip tip;
        if ((tip = (Player) MessageListScreen.getInstance().getSelectedItem()) != null) {
            if (tip.id != SkyGardenMidlet.playerData.id) {
                MessageListScreen.getInstance().close();
                FarmScreen.getInstance().currentPlayer = (Player) tip;
                GameCanvas.showInfoDialog("Xin chờ");
                GardenScreen.pendingType = GardenScreen.WORLD_EDEN;
                PacketSender.getInstance().sendInt(tip.id);
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
