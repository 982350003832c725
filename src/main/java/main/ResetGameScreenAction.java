package main;

import unnamed.Action;

final class ResetGameScreenAction implements Action {
   public final void perform() {
      GameCanvas.resetDialog();
   }
}
