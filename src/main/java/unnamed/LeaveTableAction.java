/*
 * Leaves the table at once when no game is running. During play it first asks for confirmation,
 * because leaving then counts as a loss.
 */
package unnamed;

import main.GameCanvas;

final class LeaveTableAction implements Action {
   final GameTable table;

   LeaveTableAction(GameTable table) {
      this.table = table;
   }

   public final void perform() {
      if(this.table.playing) {
         GameCanvas.showConfirmDialog("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new ConfirmLeaveAction(this));
      } else {
         GameTable.leaveRoom(this.table);
      }
   }
}
