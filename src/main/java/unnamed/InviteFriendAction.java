/*
 * Invites the selected friend to the current table and reports the result in a message.
 */
package unnamed;

import main.GameCanvas;

final class InviteFriendAction implements Action {
    InviteFriendAction(FarmScreen sc) {
    }

    public final void perform() {
        // On an empty list it shows a no-friends message.
        if (MessageListScreen.getInstance().size() > 0) {
            Player friend = (Player) MessageListScreen.getInstance().getSelectedItem();
            // Only online friends get the request, which carries the page index, zone id, room id
            // and friend id. Offline friends get a message that names them.
            if (friend.online) {
                PacketSender.getInstance().sendTableInvite(
                        FarmScreen.pageIndex, GameTable.zoneId, GameTable.roomId, friend.id);
                GameCanvas.showMessage(
                        new StringBuffer("Đã gửi lời mời đến ").append(friend.title).toString());
            } else {
                GameCanvas.showMessage(
                        new StringBuffer("Không thể mời! ").append(friend.title)
                                .append(" hiện không online").toString());
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
