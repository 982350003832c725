/*
 * Resets FarmScreen's listType to -1 and closes the message list screen.
 */
package unnamed;

final class CloseFriendMenuAction implements Action {
    CloseFriendMenuAction(FriendListMenuAction sc) {
    }

    public final void perform() {
        // Writes only when the value is not already -1.
        if (FarmScreen.getInstance().listType != -1) {
            FarmScreen.getInstance().listType = -1;
        }
        MessageListScreen.getInstance().close();
    }
}
