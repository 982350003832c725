package unnamed;

import java.util.Vector;

public final class MessageList {
	public String title;
	public String caption;
	public TextItem leftButton;
	public TextItem rightButton;
	/**
	 * {@link Vector} of wrapped text lines
	 */
	Vector lines = new Vector();
	/**
	 * Text, initially empty
	 */
	public String input = "";
	/**
	 * Partner id given at construction
	 */
	public int partnerId;
	/**
	 * Flag given at construction
	 */
	public boolean scrolls;
	/**
	 * Visible extent of the content
	 */
	public int width;
	/**
	 * Line height
	 */
	public int lineHeight = 20;
	/**
	 * Scroll limit
	 */
	public int maxScroll = 0;
	/**
	 * Target position
	 */
	private int scrollTarget;
	/**
	 * Current position
	 */
	public int scrollPos;
	/**
	 * Current velocity
	 */
	private int scrollVelocity;
	/**
	 * Scaled distance to target
	 */
	private int scrollDelta;
	
	/**
	 * Constructor
	 * 
	 * @param title Title
	 * @param caption
	 * @param partnerId
	 * @param leftButton
	 * @param rightButton
	 * @param scrolls
	 */
	public MessageList(String title, String caption, int partnerId, TextItem leftButton, TextItem rightButton, boolean scrolls) {
		this.title = title;
		this.caption = caption;
		this.partnerId = partnerId;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.scrolls = scrolls;
		//--
		this.width = main.GameCanvas.screenHeight - (Inbox.margin << 1) - 80;
		this.reset();
	}

	/**
	 * Adds a message as wrapped lines
	 * @param msg String
	 * @param uname String Uname of sender
	 * @param kind Kind
	 */
	public final void addMessage(String msg, String uname, int kind) {
		//-- Format message
		String[] formatted = BitmapFont.wrapText(new StringBuffer().append((char) (kind + 3100))
				.append(uname).append(" : \u0c80").append(msg).toString(),
								main.GameCanvas.screenWidth-((Inbox.borderWidth << 1) + 30));
		for (int i=0; i < formatted.length; i++) {
			this.lines.addElement(formatted[i]);
		}
		//--
		if (Inbox.getInstance().getTab(Inbox.getInstance().currentIndex) == this) {
			layout();
		}
	}
	
	public final void layout() {
		int length = this.lines.size();
    	// The scroll bar counts 13 per line, while maxScroll uses lineHeight.
    	ScrollBar.getInstance().setBounds(this.width, length * 13, scrollPos);
    	// maxScroll is negative when the content is shorter than width, and scroll checks for that
    	// before moving down.
    	this.maxScroll = length*lineHeight - this.width;
    	if (length*lineHeight > this.width) {
    		// Jumps to the bottom in whole lines. Example: 30 lines of 20 in width 200 gives 600 -
    		// 200 = 400.
    		scrollPos = length*lineHeight - ((this.width/lineHeight)*lineHeight);
    		scrollTarget = scrollPos;
    	}
	}
	
	//-- Scroll in directions
    public final void scroll(int direction) {
    	// -1 goes up a line only if a whole line is above. 1 goes down while below maxScroll. Any
    	// other value only continues easing.
    	if (direction == -1 && scrollTarget >= this.lineHeight) {
            scrollTarget -= this.lineHeight;
    	}
    	if (direction == 1 && this.maxScroll > 0 && scrollTarget < this.maxScroll) {
    		scrollTarget += this.lineHeight;
        }
        if (scrollPos != scrollTarget) {
            // Four times the distance accumulates, whole sixteenths move scrollPos, and the low 4
            // bits carry. Example: 20 px away moves 5 px.
            scrollDelta = (scrollTarget - scrollPos) << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
            //--
            ScrollBar.getInstance().setRange(scrollPos, scrollPos + 1); //-- Move
        }
    }
    
	public final void reset() {
    	//-- Scroll to bottom when initializing entirely new chat
		scrollPos = 0;
    	scrollTarget = scrollPos;
    	layout();
    	scrollTarget = scrollPos;
	}
}
