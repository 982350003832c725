/*
 * Opens the send-message confirmation for the friend screen's selection. In mode 1 it passes the
 * whole two-player entry; otherwise it wraps the selected player in a one-element array, skipping
 * the local player.
 */
package unnamed;

import main.SkyGardenMidlet;

final class ChatAction implements Action {
    private FriendScreen screen;

    ChatAction(FriendScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.mode == 1) {
            Player[] data = (Player[]) this.screen.items.elementAt(this.screen.selectedIndex);
            this.screen.confirmSend(data);
        } else {
            Player data;
            if ((data = (Player) this.screen.getSelectedItem()).id != SkyGardenMidlet.playerData.id) {
                this.screen.confirmSend(new Player[]{data});
            }
        }
    }
}
