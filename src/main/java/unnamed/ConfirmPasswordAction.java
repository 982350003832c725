package unnamed;

import main.GameCanvas;

final class ConfirmPasswordAction implements Action {
   ConfirmPasswordAction(SetPasswordAction action) {
   }

   public final void perform() {
      if(!GameCanvas.effectManager.textPanel.getText().equals("")) {
         PacketSender.getInstance().sendTablePassword(GameTable.zoneId, GameTable.roomId, GameCanvas.effectManager.textPanel.getText());
      }

      GameCanvas.resetDialog();
   }
}
