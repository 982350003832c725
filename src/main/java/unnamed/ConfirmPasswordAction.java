package unnamed;

import main.GameCanvas;

final class ConfirmPasswordAction implements Action {
   ConfirmPasswordAction(SetPasswordAction action) {
   }

   public final void perform() {
      if(!GameCanvas.textInput.field.getText().equals("")) {
         PacketSender.getInstance().sendShortsAndStringB(GameTable.zoneId, GameTable.roomId, GameCanvas.textInput.field.getText());
      }

      GameCanvas.closeDialog();
   }
}
