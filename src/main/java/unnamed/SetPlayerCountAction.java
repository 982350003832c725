/*
 * Opens the text dialog for a player count; ConfirmPlayerCountAction parses and sends the entry.
 */
package unnamed;

import main.GameCanvas;

final class SetPlayerCountAction implements Action {
   SetPlayerCountAction(GameTable table) {
   }

   public final void perform() {
      GameCanvas.textDialog.setup("Số người chơi", new ConfirmPlayerCountAction(this), 1);
      GameCanvas.textDialog.activate();
   }
}
