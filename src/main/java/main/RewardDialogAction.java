/*
 * Closes the modal and, on the spin screen when the targeted tile has kind -2, adds that tile's
 * quantity to reward slot 0.
 */
package main;

import unnamed.Action;
import unnamed.SpinScreen;
import unnamed.SpinBoard;

final class RewardDialogAction implements Action {
   public final void perform() {
      GameCanvas.activeScreen = null;
      if (GameCanvas.currentScreen instanceof SpinScreen && SpinBoard.target >= 0 && SpinBoard.tiles[SpinBoard.target].kind == -2) {
         SkyGardenMidlet.playerData.rewards[0] += SpinBoard.tiles[SpinBoard.target].quantity;
      }

   }
}
