package unnamed;

final class ExitFriendVisitAction implements Action {
    ExitFriendVisitAction(GardenScreen4 sc) {
    }

    public final void perform() {
        MessageListScreen.getInstance().close();
        Inbox.getInstance().loading = false;

        Player selected = (Player) MessageListScreen.getInstance().getSelectedItem();
        if (selected != null) {
            Inbox.getInstance().openChat(selected.id, selected.title, selected.status);
            Inbox.getInstance().setMode(GardenScreen4.worldType);
        }

        Screen.state = 0;
    }
}
