/*
 * Requests the selected friend's garden. It closes the list, records the friend as FarmScreen's
 * currentPlayer, shows a wait dialog and marks Eden as the pending world before sending.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class VisitFriendAction implements Action {
    VisitFriendAction(FarmScreen sc) {
    }

    public final void perform() {
        Player friend = (Player) MessageListScreen.getInstance().getSelectedItem();
        if (friend != null) {
            // Choosing your own entry does nothing.
            if (friend.id != SkyGardenMidlet.playerData.id) {
                MessageListScreen.getInstance().close();
                FarmScreen.getInstance().currentPlayer = friend;
                GameCanvas.showInfoDialog("Xin chờ");
                GardenScreen.pendingType = GardenScreen.WORLD_EDEN;
                PacketSender.getInstance().sendGardenRequest(friend.id);
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
