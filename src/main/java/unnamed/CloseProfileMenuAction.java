package unnamed;

import main.GameCanvas;

// "Đóng" in the profile menu: closes the pop-up menu
final class CloseProfileMenuAction implements Action {
    CloseProfileMenuAction(RankingMenuAction owner) {
    }

    public final void perform() {
        // Only the pop-up menu is closed; the screen under it stays as it was.
        GameCanvas.menu.close();
    }
}
