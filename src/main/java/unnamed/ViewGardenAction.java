/*
 * Requests a visit to the selected garden behind a wait dialog. In mode 1 the selected couple
 * entry asks for the love garden of its first member, with GardenScreen.pendingType set before the
 * request. Otherwise a selected player other than the local player becomes the guard screen's
 * visited player and the guard garden is requested by that player's id.
 */
package unnamed;

import main.SkyGardenMidlet;
import main.GameCanvas;

final class ViewGardenAction implements Action {
    private FriendScreen screen;

    ViewGardenAction(FriendScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.mode == 1) {
            Player[] data;
            if ((data = (Player[]) this.screen.items.elementAt(this.screen.selectedIndex)) != null) {
                GardenScreen.pendingType = GardenScreen.WORLD_LOVE;
                GameCanvas.showInfoDialog("portal.example");
                PacketSender.getInstance().sendLoveGardenRequest(data[0].id);
            }
        } else if (this.screen.getSelectedItem() != null && this.screen.getSelectedItem().id != SkyGardenMidlet.playerData.id) {
            GuardScreen.getInstance().visitedPlayer = (Player) this.screen.getSelectedItem();
            GameCanvas.showInfoDialog("portal.example");
            // The visited player's first two reward slots are set to 0 and -1 before the request
            // is sent.
            GuardScreen.getInstance().visitedPlayer.rewards[0] = 0;
            GuardScreen.getInstance().visitedPlayer.rewards[1] = -1;
            PacketSender.getInstance().sendGuardGardenRequest(this.screen.getSelectedItem().id);
        }
    }
}
