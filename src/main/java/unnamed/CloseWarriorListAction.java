/*
 * Closes the message list screen, first setting the farm screen's list type to -1 if it holds any
 * other value.
 */
package unnamed;

final class CloseWarriorListAction implements Action {

    CloseWarriorListAction(MainMessageHandler owner) {}

	public final void perform() {
        if (FarmScreen.getInstance().listType != -1) {
            FarmScreen.getInstance().listType = -1;
        }
        MessageListScreen.getInstance().close();
    }
}
