/*
 * Opens the cached ranking list in screen mode 0. When nothing is cached yet, it shows a wait
 * dialog and requests page 0 from the server.
 */
package unnamed;

import main.GameCanvas;

final class RankingAction implements Action {
    private BuildMainMenu menu;

    RankingAction(BuildMainMenu menu) {
        this.menu = menu;
    }

    public final void perform() {
        if (GameDataStore.getInstance().rankingList == null) {
            GameCanvas.showInfoDialog("Xin chờ");
            PacketSender.getInstance().sendRankingRequest(0);
        } else {
            this.menu.screen.mode = 0;
            this.menu.screen.open(GameDataStore.getInstance().rankingList);
        }
    }
}
