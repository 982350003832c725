package unnamed;

import main.GameCanvas;

final class CloseAction implements Action {
   CloseAction(GameMessageHandler2 handler) {
   }

   public final void perform() {
      PacketSender.getInstance().sendMusicRequest();
      GameCanvas.resetDialog();
   }
}
