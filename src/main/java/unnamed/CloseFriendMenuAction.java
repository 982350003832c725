package unnamed;

final class CloseFriendMenuAction implements Action {
    CloseFriendMenuAction(FriendMenuAction2 sc) {
    }

    public final void perform() {
        if (GardenScreen4.getInstance().listType != -1) {
            GardenScreen4.getInstance().listType = -1;
        }
        MessageListScreen.getInstance().close();
    }
}
