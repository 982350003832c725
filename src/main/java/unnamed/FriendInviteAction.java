/*
 * Menu-entry action for one player. It sends a friend request by id and then shows a confirmation
 * message that includes the player's name.
 */
package unnamed;

import main.GameCanvas;

final class FriendInviteAction implements Action {
   private final int playerId;
   private final String playerName;

   FriendInviteAction(AddFriendMenuAction parent, int playerId, String playerName) {
      this.playerId = playerId;
      this.playerName = playerName;
   }

   public final void perform() {
      PacketSender.getInstance().sendFriendRequest(this.playerId);
      GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(this.playerName).toString());
   }
}
