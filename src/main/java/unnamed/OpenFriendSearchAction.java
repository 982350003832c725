package unnamed;

final class OpenFriendSearchAction implements Action {
    OpenFriendSearchAction(FriendMenuAction2 sc) {
    }

    public final void perform() {
        MessageListScreen.getInstance().close();
        ShopFriendScreen.getInstance().show();
    }
}
