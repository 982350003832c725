package unnamed;

import main.GameCanvas;

final class ReturnToMenuAction implements Action {
   private PhomGameScreen screen;

   ReturnToMenuAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.refreshSeats();
      GameCanvas.resetDialog();
   }
}
