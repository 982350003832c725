/*
 * On closing the results, refreshes the screen's seats and then resets the global dialog.
 */
package unnamed;

import main.GameCanvas;

final class CloseResultsAction implements Action {
   private PhomGameScreen screen;

   CloseResultsAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.refreshSeats();
      GameCanvas.resetDialog();
   }
}
