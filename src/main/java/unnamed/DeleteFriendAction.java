/*
 * Deletes the selected friend: it sends the request, then removes the player from the visible list
 * and from the stored friendList.
 */
package unnamed;

import main.GameCanvas;

final class DeleteFriendAction implements Action {
    DeleteFriendAction(FriendListMenuAction sc) {
    }

    public final void perform() {
        // On an empty list it shows a no-friends message and sends nothing.
        if (MessageListScreen.getInstance().size() > 0) {
            Tip player = (Player) MessageListScreen.getInstance().getSelectedItem();
            PacketSender.getInstance().sendDeleteFriend(player.id);
            MessageListScreen.getInstance().removeItem(player);
            GameDataStore.getInstance().friendList.removeElement(player);
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
