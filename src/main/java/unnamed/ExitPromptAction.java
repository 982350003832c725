/*
 * Right-command action of the menu: shows a confirm dialog whose handler, LogoutConfirmAction,
 * holds this action.
 */
package unnamed;

import main.GameCanvas;

final class ExitPromptAction implements Action {

    final GardenMenuScreen owner;

    ExitPromptAction(GardenMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.showConfirmDialog("Bạn có muốn thoát không?", new LogoutConfirmAction(this));
    }
}
