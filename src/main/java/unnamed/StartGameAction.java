/*
 * Host-side check before starting a game. Every occupied seat other than the local player's must
 * be ready, and more than one seat must be occupied; only then is the start request sent.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class StartGameAction implements Action {
   private GameTable table;

   StartGameAction(GameTable table) {
      this.table = table;
   }

   public final void perform() {
      boolean notReady = false;
      int count = 0;
      if(this.table.players != null) {
         // Reads every seat up to maxPlayers, so none may be null. The local player counts without
         // needing to be ready. For example, a host plus one ready player and two id -1 seats
         // gives count 2, so the start request is sent.
         for(int i = 0; i < this.table.maxPlayers; ++i) {
            if(this.table.players[i].id != -1) {
               if(!this.table.players[i].isReady && this.table.players[i].id != SkyGardenMidlet.playerData.id) {
                  notReady = true;
                  break;
               }

               ++count;
            }
         }
      }

      if(notReady) {
         GameCanvas.showMessage("Còn người chưa sẵn sàng");
      } else if(count == 1) {
         GameCanvas.showMessage("Chưa đủ người chơi");
      } else {
         GameCanvas.showInfoDialog("Xin chờ");
         PacketSender.getInstance().sendStartGame(GameTable.zoneId, GameTable.roomId);
      }
   }
}
