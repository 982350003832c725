/*
 * Sends the index captured at construction as a menu selection through PacketSender.
 */
package unnamed;

final class SelectIndexAction implements Action {
    private final int index;

    SelectIndexAction(MainMessageHandler handler, int index) {
        super();
        this.index = index;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendMenuSelection(index);
    }
}
