package unnamed;

import main.SkyGardenMidlet;

final class PairSelectAction implements Action {

    PairSelectAction(FriendPairMenu owner) {}

	public final void perform() {
        Player[] players;
        if ((players = (Player[]) MessageListScreen.getInstance().items
                .elementAt(MessageListScreen.getInstance().selectedIndex))[0].id != SkyGardenMidlet.currentPlayer.id
                && players[1].id != SkyGardenMidlet.currentPlayer.id) {
            MessageListScreen.getInstance().confirmSend(players);
        }
    }
}
