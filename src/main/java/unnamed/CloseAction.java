package unnamed;

import main.GameCanvas;

final class CloseAction implements Action {
   CloseAction(MainMessageHandler handler) {
   }

   public final void perform() {
      PacketSender.getInstance().sendMusicRequest();
      GameCanvas.resetDialog();
   }
}
