package unnamed;

import main.GameCanvas;

final class GetMusicAction implements Action {
   GetMusicAction(GameMessageHandler2 handler) {
   }

   public final void perform() {
      PacketSender.getInstance().sendSignalQ();
      GameCanvas.resetDialog();
   }
}
