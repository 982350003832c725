/*
 * Sends the text typed in the password dialog as the current table's password, then resets the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmPasswordAction implements Action {
   ConfirmPasswordAction(SetPasswordAction action) {
   }

   public final void perform() {
      // Empty input sends nothing, but the dialog is still reset.
      if(!GameCanvas.textDialog.textPanel.getText().equals("")) {
         PacketSender.getInstance().sendTablePassword(GameTable.zoneId, GameTable.roomId, GameCanvas.textDialog.textPanel.getText());
      }

      GameCanvas.resetDialog();
   }
}
