/*
 * Requests music from the server and then resets the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class GetMusicAction implements Action {
   GetMusicAction(MainMessageHandler handler) {
   }

   public final void perform() {
      PacketSender.getInstance().sendMusicRequest();
      GameCanvas.resetDialog();
   }
}
