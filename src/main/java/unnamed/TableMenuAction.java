/*
 * Builds the non-host table menu: profile, gift, ranking, achievement and share entries, the
 * friend and info entries when others are seated, and leave last.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class TableMenuAction implements Action {
   private GameTable table;

   TableMenuAction(GameTable table) {
      this.table = table;
   }

   public final void perform() {
      Vector itemVector = new Vector();
      itemVector.addElement(Screen.profileButton);
      itemVector.addElement(Screen.giftButton);
      itemVector.addElement(GameTable.rankingButton);
      itemVector.addElement(GameTable.achievementButton);
      itemVector.addElement(Screen.shareButton);
      // countPlayers includes the local seat, so the friend and info entries need at least one
      // other player.
      if(this.table.countPlayers() > 1) {
         itemVector.addElement(this.table.friendsButton);
         itemVector.addElement(this.table.infoButton);
      }

      itemVector.addElement(this.table.leaveButton);
      GameCanvas.menu.showItems(itemVector, 0);
   }
}
