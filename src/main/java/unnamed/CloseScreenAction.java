/*
 * Soft-key action that closes the PlayerInfoScreen it was built with, returning to the earlier
 * screen.
 */
package unnamed;

final class CloseScreenAction implements Action {
   private PlayerInfoScreen screen;

   CloseScreenAction(PlayerInfoScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      this.screen.close();
   }
}
