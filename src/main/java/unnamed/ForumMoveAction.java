/*
 * Asks for confirmation before moving to the forum. ForumMoveConfirmAction does the move through
 * this action's menu.
 */
package unnamed;

import main.GameCanvas;

final class ForumMoveAction implements Action {
    final BuildMainMenu menu;

    ForumMoveAction(BuildMainMenu menu) {
        this.menu = menu;
    }

    public final void perform() {
        GameCanvas.showConfirmDialog("Bạn có muốn chuyển đến diễn đàn không?",
                new ForumMoveConfirmAction(this));
    }
}
