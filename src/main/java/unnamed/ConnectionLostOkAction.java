/*
 * Closes the canvas menu, resets the shared chat panel, then clears the current dialog, in that
 * order.
 */
package unnamed;

final class ConnectionLostOkAction implements Action {
    ConnectionLostOkAction(MainMessageHandler handler) {
        super();
    }

    public final void perform() {
        main.GameCanvas.menu.close();
        ChatPanel.getInstance().reset();
        main.GameCanvas.resetDialog();
    }
}
