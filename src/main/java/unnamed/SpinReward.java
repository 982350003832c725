package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class SpinReward
  implements Action
{
  public final void perform()
  {
    if (SpinBoard.tiles[SpinBoard.cursor].kind == -2) {
      SkyGardenMidlet.game.grantReward(SpinBoard.tiles[SpinBoard.cursor].quantity, 0);
    }
    GameCanvas.closeDialog();
    SpinBoard.resetSpin();
  }
}
