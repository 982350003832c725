/*
 * Resets the shared dialog's mode to 0 and closes any modal screen.
 */
package main;

import unnamed.Action;

final class CancelDialogAction implements Action {
   public final void perform() {
      GameCanvas.resetDialog();
   }
}
