/*
 * Send-button action: hands the panel's text to its listener, then clears and closes the panel, at
 * most once every two seconds.
 */
package unnamed;

final class ChatSendAction implements Action {

    private ChatPanel panel;
    
    ChatSendAction(ChatPanel p) {
        this.panel = p;
    }
    
    public final void perform() {
    	long currentTime = System.currentTimeMillis();
    	if (currentTime - this.panel.lastSendTime < 2000) {
    		return; //-- At most one message every 2 seconds
    	}
    	// With no listener nothing is sent and lastSendTime is left as it was, so the two-second
    	// window is not used up.
    	if (this.panel.listener != null) {
			this.panel.listener.sendChat(this.panel.textBox.getText());
			this.panel.textBox.setText("");
			this.panel.open = false;
			this.panel.lastSendTime = currentTime;
    	}
	}
}
