package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class VisitGardenAction implements Action {

    VisitGardenAction(CouplesMenuAction owner) {}

	public final void perform() {
        Player[] players;
        // Only act when neither player of the selected pair is the current player
        if ((players = (Player[]) MessageListScreen.getInstance().items
                .elementAt(MessageListScreen.getInstance().selectedIndex))[0].id != SkyGardenMidlet.playerData.id
                && players[1].id != SkyGardenMidlet.playerData.id) {
            // The pending type is set to 3 before the request goes out.
            GardenScreen.pendingType = 3;

            GameCanvas.showInfoDialog("gamesite.example");
            // Only the first player's id is sent, whereas the friend request action sends both ids
            // of the pair.
            PacketSender.getInstance().sendLoveGardenRequest(players[0].id);
        }
    }

}
