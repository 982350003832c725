/*
 * Sends the search field's text to the server. In mode 2 it goes as a guard-friends request with
 * first argument 1. In any other mode it goes as a couple-list request after
 * FriendScreen.searchPending is raised. An empty field sends nothing and only shows a prompt.
 */
package unnamed;

import main.GameCanvas;

final class SearchFriendAction implements Action {
    private FriendScreen screen;

    SearchFriendAction(FriendScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        if (this.screen.searchField.getText().length() > 0) {
            if (this.screen.mode == 2) {
                PacketSender.getInstance().sendGuardFriendsRequest(1, this.screen.searchField.getText());
            } else {
                FriendScreen.searchPending = true;
                PacketSender.getInstance().sendCoupleListRequest(this.screen.searchField.getText());
            }
        } else {
            GameCanvas.showMessage("Nhập tên người cần tìm");
        }
    }
}
