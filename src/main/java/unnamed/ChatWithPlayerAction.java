package unnamed;

final class ChatWithPlayerAction implements Action {
    ChatWithPlayerAction(FarmScreen sc) {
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
