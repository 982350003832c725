package unnamed;

import main.GameCanvas;

final class RankingAction implements Action {
    private BuildMainMenu screen;

    RankingAction(BuildMainMenu scr) {
        this.screen = scr;
    }

    public final void perform() {
        if (GameDataStore.getInstance().rankingList == null) {
            GameCanvas.showInfoDialog("Xin chờ");
            PacketSender.getInstance().sendShortValueAlt(0);
        } else {
            this.screen.screen.mode = 0;
            this.screen.screen.open(GameDataStore.getInstance().rankingList);
        }
    }
}
