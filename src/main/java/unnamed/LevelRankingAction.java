package unnamed;

import main.GameCanvas;

// "Cấp độ": the ranking by level (-52 list 0)
final class LevelRankingAction implements Action {
    LevelRankingAction(RankingMenuAction owner) {
    }

    /**
     * Shows the wait dialog first, then requests ranking 0, the level ranking.
     */
    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendRankingRequest(0);
    }
}
