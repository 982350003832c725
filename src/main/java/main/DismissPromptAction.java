/*
 * Closes the prompt by clearing the active modal, leaving the dialog's mode as it is.
 */
package main;

import unnamed.Action;

final class DismissPromptAction implements Action {
   public final void perform() {
      GameCanvas.activeScreen = null;
   }
}
