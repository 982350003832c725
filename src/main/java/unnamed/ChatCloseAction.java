/*
 * Close-button action: empties the panel's text box and hides it, so the next opening starts
 * blank.
 */
package unnamed;

final class ChatCloseAction implements Action {
    private ChatPanel panel;

    ChatCloseAction(ChatPanel panel) {
        this.panel = panel;
    }

    public final void perform() {
    	this.panel.textBox.setText("");
    	this.panel.open = false;
    }
}
