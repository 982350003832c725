/*
 * Requests the player's own garden by id behind a wait dialog, after first setting
 * GardenScreen.pendingType to -1.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class LeaveFarmAction implements Action {
    LeaveFarmAction(FarmScreen screen) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        GardenScreen.pendingType = -1;
        PacketSender.getInstance().sendGardenRequest(SkyGardenMidlet.playerData.id);
    }
}
