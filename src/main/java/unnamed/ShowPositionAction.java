/*
 * Shows a wait dialog and requests the player's own rank, passing -1.
 */
package unnamed;

import main.GameCanvas;

final class ShowPositionAction implements Action {
    ShowPositionAction(RankingMenuAction owner) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendMyRankRequest(-1);
    }
}
