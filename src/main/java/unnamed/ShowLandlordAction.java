package unnamed;

import main.GameCanvas;

// "Địa chủ": the ranking by Gold (-52 list 1)
final class ShowLandlordAction implements Action {
    ShowLandlordAction(RankingMenuAction sc) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendRankingRequest(1);
    }
}
