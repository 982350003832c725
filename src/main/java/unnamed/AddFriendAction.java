/*
 * Sends a friend request for the entry selected in the friend screen that belongs to the parent
 * menu action, then shows a confirmation naming the invited players. In mode 1 each list entry is
 * a two-player array, and both members are invited in one couple request. In every other mode the
 * entry is a single player.
 */
package unnamed;

import main.SkyGardenMidlet;
import main.GameCanvas;

final class AddFriendAction implements Action {
    private FriendMenuAction parent;

    AddFriendAction(FriendMenuAction parent) {
        this.parent = parent;
    }

    public final void perform() {
        if (this.parent.screen.mode != 1) {
            // mode 2 (Guard garden) lists single players: a plain friend request
            Player player = (Player) this.parent.screen.getSelectedItem();
            // Does nothing when no row is selected or when the row is the local player, so no
            // request is ever sent to oneself.
            if (player != null && player.id != SkyGardenMidlet.playerData.id) {
                PacketSender.getInstance().sendFriendRequest(player.id);
                GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(player.title).toString());
            }
            return;
        }
        Player[] pair = (Player[]) this.parent.screen.items.elementAt(this.parent.screen.selectedIndex);
        // The couple request goes out only when neither member of the pair is the local player.
        if (pair[0].id != SkyGardenMidlet.playerData.id && pair[1].id != SkyGardenMidlet.playerData.id) {
            PacketSender.getInstance().sendCoupleFriendRequest(pair[0].id, pair[1].id);
            GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(pair[0].title).append(" và ").append(pair[1].title).toString());
        }
    }
}
