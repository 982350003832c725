/*
 * Toggles the local player's ready state at a table. It refuses during play or when the player's
 * gold is below the stake, and otherwise sends the new state and waits for the server.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ReadyAction implements Action {
   private GameTable table;

   ReadyAction(GameTable table) {
      this.table = table;
   }

   public final void perform() {
      if(this.table.playing) {
         GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
      } else {
         Player player = SkyGardenMidlet.playerData;
         // Readying needs gold (rewards[0]) of at least the table stake.
         if(player.rewards[0] < this.table.stake) {
            Screen.showInsufficientFunds();
         } else {
            // The flag flips before the reply arrives; setReady later writes the confirmed value
            // and closes this wait dialog.
            this.table.ready = !this.table.ready;
            GameCanvas.showInfoDialog("Xin chờ");
            PacketSender.getInstance().sendReady(GameTable.zoneId, GameTable.roomId, this.table.ready);
         }
      }
   }
}
