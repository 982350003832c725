package unnamed;

final class ExitFriendVisitAction implements Action {
    ExitFriendVisitAction(FarmScreen sc) {
    }

    public final void perform() {
        MessageListScreen.getInstance().close();
        PlayerManager.getInstance().loading = false;

        Player selected = (Player) MessageListScreen.getInstance().getSelectedItem();
        if (selected != null) {
            PlayerManager.getInstance().enterVisit(selected.id, selected.title, selected.status);
            PlayerManager.getInstance().setMode(FarmScreen.worldType);
        }

        Screen.state = 0;
    }
}
