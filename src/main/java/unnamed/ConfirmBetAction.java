/*
 * Handles the confirm step of the bet dialog. It parses the typed text as an integer and sends it
 * as the stake for the current zone and room.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmBetAction implements Action {
   ConfirmBetAction(SetBetAction action) {
   }

   public final void perform() {
      int value;
      try {
         value = Integer.parseInt(GameCanvas.textDialog.textPanel.getText());
      } catch (Exception e) {
         GameCanvas.showMessage("Tiền cược không hợp lệ");
         return;
      }

      PacketSender.getInstance().sendBet(GameTable.zoneId, GameTable.roomId, value);
      GameCanvas.resetDialog();
   }
}
