package main;

import unnamed.Action;

final class DismissDialogAction implements Action {
   public final void execute() {
      GameCanvas.activeScreen = null;
   }
}
