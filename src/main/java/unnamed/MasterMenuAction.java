/*
 * Builds the host's table menu. It lists bet, password, player-count and kick options, then the
 * shared profile, ranking, achievement, gift and share entries, and the leave entry last.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MasterMenuAction implements Action {
   final GameTable table;

   MasterMenuAction(GameTable table) {
      this.table = table;
   }

   public final void perform() {
      Vector itemVector = new Vector();
      itemVector.addElement(new TextItem("Đặt cược", new SetBetAction(this)));
      itemVector.addElement(new TextItem("Đặt mật khẩu", new SetPasswordAction(this)));
      itemVector.addElement(this.table.seatCountButton);
      itemVector.addElement(new TextItem("Kick", new KickMenuAction(this)));
      itemVector.addElement(Screen.profileButton);
      itemVector.addElement(GameTable.rankingButton);
      itemVector.addElement(GameTable.achievementButton);
      itemVector.addElement(Screen.giftButton);
      itemVector.addElement(Screen.shareButton);
      // countPlayers includes the local seat, so the friend and info entries appear only when at
      // least one other player is seated.
      if(this.table.countPlayers() > 1) {
         itemVector.addElement(this.table.friendsButton);
         itemVector.addElement(this.table.infoButton);
      }

      itemVector.addElement(this.table.leaveButton);
      GameCanvas.menu.showItems(itemVector, 0);
   }
}
