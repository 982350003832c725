package unnamed;

/**
 * Text input popup panel
 */
public final class ChatPanel {
    /**
     * Singleton instance
     */
    private static ChatPanel instance;
    /**
	 * Text input box
	 */
	public InputField textBox;
	/**
	 * Visibility state
	 */
	public boolean open = false;
    /** Sent text listener */
    ChatListener listener; //-- Callback instance
    /**
     * Last send message timestamp
     */
    long lastSendTime;
    
    /**
     * Close button
     */
    public TextItem closeButton = new TextItem("\u0110\u00f3ng", new ChatCloseAction(this));
	/**
	 * Send message button
	 */
	public TextItem chatButton = new TextItem("Chat", new ChatSendAction(this));
    /**
	 * Clear text input button
	 */
	public TextItem clearButton = new TextItem("X\u00f3a", new ChatClearAction(this));
    
	
	/**
	 * @return Singleton instance
	 */
	public static ChatPanel getInstance() {
		// Created on the first call and reused after that.
		if (instance == null) {
			instance = new ChatPanel();
			return instance;
		} else {
			return instance;
		}
	}
	
    /**
	 * Constructor
	 */
    protected ChatPanel() {
    	this.textBox = new InputField();
    	this.textBox.x = 0;
    	// The box sits 22 pixels above the bottom bar and spans the full screen width.
    	this.textBox.y = main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight - 22;
    	this.textBox.width = main.GameCanvas.screenWidth;
    	this.textBox.height = Screen.rowHeight + 2;
    	this.textBox.visible = true;
    	this.textBox.focused = true;
    	// Input is capped at 40 characters.
    	this.textBox.setMaxLength(40);
    }
	
    /**
	 * Starts text input
	 * @param l
	 */
	public final void show(ChatListener l) {
        // This replaces any earlier listener. Text left in the box from before is kept.
        this.listener = l;
        this.open = true;
    }
	
	  /**
     * Starts text input with a first key; opens only if text results
     * @param l
     */
    public final void showWithInput(int key, ChatListener l) {
    	// The key reaches the box even if the panel stays closed. The listener is set and the
    	// panel opens only when that key produced text.
    	this.textBox.handleKey(key);
    	if (!this.textBox.getText().equals("")) {
    		this.listener = l;
    		this.open = true;
    	}
    }
	
    public final void draw(javax.microedition.lcdui.Graphics g) {
    	if (!this.open) return;
    	this.textBox.draw(g);
    }

    /**
     * Keys reach the box whether or not the panel is open.
     */
    public final void handleKeyboardInput(int key) {
    	this.textBox.handleKey(key);
    }

    /**
     * Same effect as the close button: the text is cleared and the panel hidden, but the listener
     * stays set.
     */
    public final void reset() {
    	this.textBox.setText("");
    	this.open = false;
    }
}
