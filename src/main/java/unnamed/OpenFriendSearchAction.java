package unnamed;

final class OpenFriendSearchAction implements Action {
    OpenFriendSearchAction(FriendListMenuAction sc) {
    }

    public final void perform() {
        // The message list closes before the search screen is shown.
        MessageListScreen.getInstance().close();
        FriendSearchScreen.getInstance().show();
    }
}
