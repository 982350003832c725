/*
 * Closes the message list and opens a chat with its selected Player, putting the inbox into the
 * current world mode.
 */
package unnamed;

final class ChatWithPlayerAction implements Action {
    ChatWithPlayerAction(FarmScreen sc) {
    }

    public final void perform() {
        MessageListScreen.getInstance().close();
        Inbox.getInstance().loading = false;

        // The selection is read after close(); with no selection the chat is skipped, but state
        // still resets to 0.
        Player selected = (Player) MessageListScreen.getInstance().getSelectedItem();
        if (selected != null) {
            Inbox.getInstance().openChat(selected.id, selected.title, selected.status);
            Inbox.getInstance().setMode(FarmScreen.worldType);
        }

        Screen.state = 0;
    }
}
