/*
 * Opens the text dialog for a bet amount; ConfirmBetAction reads and sends the entry.
 */
package unnamed;

import main.GameCanvas;

final class SetBetAction implements Action {
   SetBetAction(MasterMenuAction menu) {
   }

   public final void perform() {
      GameCanvas.textDialog.setup("Tiền cược", new ConfirmBetAction(this), 1);
      GameCanvas.textDialog.activate();
   }
}
