package unnamed;

import main.GameCanvas;

// "Địa chủ": the ranking by Gold (-52 list 1)
final class GoldRankingAction implements Action {
    GoldRankingAction(RankingMenuAction owner) {
    }

    public final void perform() {
        // The wait dialog is shown before the request is sent.
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendRankingRequest(1);
    }
}
