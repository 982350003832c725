package unnamed;

import main.GameCanvas;

final class WaitAndOpenPanel implements Action {
    private PopupMenuAction menuAction;

    WaitAndOpenPanel(PopupMenuAction menuAction) {
        this.menuAction = menuAction;
    }

    public final void perform() {
        PopupMenuAction action;
        (action = this.menuAction).screen.closePopup();
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendRankingRequest(200);
    }
}
