package unnamed;

import main.GameCanvas;

final class ForumMoveAction implements Action {
    final BuildMainMenu screen;

    ForumMoveAction(BuildMainMenu sc) {
        this.screen = sc;
    }

    public final void perform() {
        GameCanvas.showConfirmDialog("Bạn có muốn chuyển đến diễn đàn không?",
                new ForumMoveConfirmAction(this));
    }
}
