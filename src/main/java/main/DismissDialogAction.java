/*
 * Closes the active modal screen and leaves the shared dialog's mode as it is.
 */
package main;

import unnamed.Action;

final class DismissDialogAction implements Action {
   public final void perform() {
      GameCanvas.activeScreen = null;
   }
}
