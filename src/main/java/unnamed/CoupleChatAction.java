/*
 * Asks the message list to confirm sending to its selected pair of players, but skips any pair
 * that includes the current player by id.
 */
package unnamed;

import main.SkyGardenMidlet;

final class CoupleChatAction implements Action {

    CoupleChatAction(MainMessageHandler owner) {}

	public final void perform() {
        Player[] players;
        // The selected item is cast to a Player array, so it must hold at least two entries.
        if ((players = (Player[]) MessageListScreen.getInstance().items
                .elementAt(MessageListScreen.getInstance().selectedIndex))[0].id != SkyGardenMidlet.playerData.id
                && players[1].id != SkyGardenMidlet.playerData.id) {
            MessageListScreen.getInstance().confirmSend(players);
        }
    }
}
