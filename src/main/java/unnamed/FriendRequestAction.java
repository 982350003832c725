/*
 * Sends a friend request covering both players of the pair selected in the message list, then
 * shows a message naming them by title.
 */
package unnamed;

import main.SkyGardenMidlet;

final class FriendRequestAction implements Action {

    FriendRequestAction(CouplesMenuAction owner) {}

	public final void perform() {
        Player[] players;
        // Nothing happens when either id equals the current player's id, so a pair that includes
        // oneself never gets a request.
        if ((players = (Player[]) MessageListScreen.getInstance().items
                .elementAt(MessageListScreen.getInstance().selectedIndex))[0].id != SkyGardenMidlet.playerData.id
                && players[1].id != SkyGardenMidlet.playerData.id) {
            PacketSender.getInstance().sendCoupleFriendRequest(players[0].id,
                    players[1].id);

            main.GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ")
                    .append(players[0].title).append(" và ").append(players[1].title).toString());
        }
    }
}
