/*
 * Requests details for the gift selected in the shared list screen, using its id, and then shows a
 * wait dialog.
 */
package unnamed;

import main.GameCanvas;

final class ShowGiftAction implements Action {
    ShowGiftAction(FarmScreen screen) {
    }

    public final void perform() {
        // Relies on an item being selected; the request goes out before the wait dialog appears.
        Tip selected = MessageListScreen.getInstance().getSelectedItem();
        PacketSender.getInstance().sendGiftDetailRequest(selected.id);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
