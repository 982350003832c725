package unnamed;

import main.GameCanvas;

final class InviteFriendAction implements Action {
    InviteFriendAction(GardenScreen4 sc) {
    }

    public final void perform() {
        if (MessageListScreen.getInstance().size() > 0) {
            Player friend = (Player) MessageListScreen.getInstance().getSelectedItem();
            Tip item = friend;
            if (friend.online) {
                PacketSender.getInstance().sendTableInvite(
                        GardenScreen4.pageIndex, GameTable.zoneId, GameTable.roomId, item.id);
                GameCanvas.showMessage(
                        new StringBuffer("Đã gửi lời mời đến ").append(item.title).toString());
            } else {
                GameCanvas.showMessage(
                        new StringBuffer("Không thể mời! ").append(item.title)
                                .append(" hiện không online").toString());
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
