/*
 * Reads a player count from the text dialog and sends it for the current zone and room. On success
 * the dialog is reset.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmPlayerCountAction implements Action {
   ConfirmPlayerCountAction(SetPlayerCountAction action) {
   }

   public final void perform() {
      int count;
      try {
         count = Integer.parseInt(GameCanvas.textDialog.textPanel.getText().trim());
         PacketSender.getInstance().sendPlayerCount(GameTable.zoneId, GameTable.roomId, count);
      } catch (Exception e) {
         GameCanvas.showMessage("Không hợp lệ");
         return;
      }

      GameCanvas.resetDialog();
   }
}
