/*
 * Closes the message list and opens the player info screen for the selected Player, or shows a
 * no-information message.
 */
package unnamed;

import main.GameCanvas;

final class ShowInfoAction implements Action {
    ShowInfoAction(FarmScreen sc) {
    }

    public final void perform() {
        // On an empty list nothing happens, not even the close.
        if (MessageListScreen.getInstance().size() > 0) {
            MessageListScreen.getInstance().close();
            Player selected = (Player) MessageListScreen.getInstance().getSelectedItem();
            if (selected != null) {
                PlayerInfoScreen.getInstance().open(selected);
            } else {
                GameCanvas.showMessage("Không có thông tin");
            }
        }
    }
}
