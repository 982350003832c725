/*
 * Closes the message list and opens the player info screen for its selected Player, when there is
 * one.
 */
package unnamed;

final class ViewFriendInfoAction implements Action {
    ViewFriendInfoAction(FriendListMenuAction sc) {
    }

    public final void perform() {
        MessageListScreen.getInstance().close();
        Player selected = (Player) MessageListScreen.getInstance().getSelectedItem();
        if (selected != null) {
            PlayerInfoScreen.getInstance().open(selected);
        }
    }
}
