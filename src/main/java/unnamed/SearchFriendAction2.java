package unnamed;

final class SearchFriendAction2 implements Action {
    SearchFriendAction2(FriendMenuAction2 sc) {
    }

    public final void perform() {
        MessageListScreen.getInstance().close();
        ShopFriendScreen.getInstance().show();
    }
}
