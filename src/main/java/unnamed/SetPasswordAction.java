/*
 * Opens the text dialog for a table password; ConfirmPasswordAction sends it if it is non-empty.
 */
package unnamed;

import main.GameCanvas;

final class SetPasswordAction implements Action {
   SetPasswordAction(MasterMenuAction menu) {
   }

   public final void perform() {
      GameCanvas.textDialog.setup("Mật khẩu", new ConfirmPasswordAction(this), 3);
      GameCanvas.textDialog.activate();
   }
}
