package unnamed;

final class SearchFriendAction2 implements Action {
    SearchFriendAction2(FriendListMenuAction sc) {
    }

    public final void perform() {
        MessageListScreen.getInstance().close();
        FriendSearchScreen.getInstance().show();
    }
}
