/*
 * Clear-button action for a ChatPanel: an already empty box closes the panel, otherwise its text
 * is cleared.
 */
package unnamed;

final class ChatClearAction implements Action {

    private ChatPanel panel;
    
    ChatClearAction(ChatPanel p) {
        this.panel = p;
    }
    
    public final void perform() {
    	if (this.panel.textBox.getText().equals("")) this.panel.open = false;
    	else this.panel.textBox.clear();
	}
}
