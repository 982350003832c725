/*
 * Dialog action for a finished spin: if the tile under the cursor has kind -2, its quantity goes
 * to the player through addDelta; then the dialog closes and the board resets.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class SpinReward
  implements Action
{
  public final void perform()
  {
    if (SpinBoard.tiles[SpinBoard.cursor].kind == -2) {
      SkyGardenMidlet.playerData.addDelta(SpinBoard.tiles[SpinBoard.cursor].quantity, 0);
    }
    GameCanvas.resetDialog();
    SpinBoard.resetSpin();
  }
}
