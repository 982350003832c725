/*
 * Closes the popup on the owning menu action's screen, then shows a wait dialog and requests
 * rankings with the argument 200.
 */
package unnamed;

import main.GameCanvas;

final class WinnersListAction implements Action {
    private PopupMenuAction menuAction;

    WinnersListAction(PopupMenuAction menuAction) {
        this.menuAction = menuAction;
    }

    public final void perform() {
        this.menuAction.screen.closePopup();
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendRankingRequest(200);
    }
}
