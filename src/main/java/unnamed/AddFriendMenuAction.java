/*
 * Builds a popup menu of the other players seated at a table. Each entry carries a
 * FriendInviteAction bound to that player's id and name, so choosing it sends a friend request.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class AddFriendMenuAction implements Action {
   private GameTable table;

   AddFriendMenuAction(GameTable table) {
      this.table = table;
   }

   public final void perform() {
      Vector itemVector = new Vector();

      for(int i = 0; i < this.table.players.length; ++i) {
         // Skips null seats, the local player, and seats cleared to id -1 by
         // GameTable.removePlayer.
         if(this.table.players[i] != null && this.table.players[i].id != SkyGardenMidlet.playerData.id && this.table.players[i].id != -1) {
            int playerID = this.table.players[i].id;
            String playerName = this.table.players[i].fullName;
            itemVector.addElement(new TextItem(playerName, new FriendInviteAction(this, playerID, playerName)));
         }
      }

      // The menu is shown even when no other player qualifies, because the vector's size is not
      // checked.
      GameCanvas.menu.showItems(itemVector, 0);
   }
}
