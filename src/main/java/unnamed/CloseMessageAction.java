/*
 * Soft-key action that calls close() on the MessageListScreen passed to its constructor.
 */
package unnamed;

final class CloseMessageAction implements Action {
    private MessageListScreen owner;

    CloseMessageAction(MessageListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.close();
    }
}
