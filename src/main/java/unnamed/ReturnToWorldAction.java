package unnamed;

import main.GameCanvas;

final class ReturnToWorldAction implements Action {
    private BuildMainMenu screen;

    ReturnToWorldAction(BuildMainMenu scr) {
        this.screen = scr;
    }

    public final void perform() {
        if (GameDataStore.getInstance().reservedR == null) {
            GameCanvas.showInfoDialog("Xin chờ");
            PacketSender.getInstance().sendRankingRequest(0);
        } else {
            this.screen.screen.mode = 0;
            this.screen.screen.open(GameDataStore.getInstance().reservedR);
        }
    }
}
