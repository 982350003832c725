/*
 * Modal friend-search form with four input rows for name, level, gold and gender, drawn over
 * whichever screen was current when show() ran. One lazily created instance is reused, so the
 * field text is kept between openings, except gender, which show() resets. The constructor builds
 * the fields and three commands. updateAll slides the fields into place, handleInput moves focus
 * by tap or by keys 2 and 8, and onKeyPressed sends typed keys to the focused text field.
 * SearchAction reads the fields through getFields and also sends selectedIndex, and close() hands
 * control back to the remembered parent screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendSearchScreen extends Screen {
	private static FriendSearchScreen	instance;
	private InputField[]	fields;
	private String[]		labels	= { "Tên", "Cấp độ", "Gold", "Giới tính" };
	private int				fieldWidth;
	private int				fieldX;
	/**
	 * Row with keyboard focus, 0 to 3; it is also passed as the first argument of the search
	 * request.
	 */
	int						selectedIndex	= 0;
	private TextItem		closeButton;
	private TextItem		searchButton;
	private TextItem		chooseButton;
	private Screen			parentScreen;

	public static FriendSearchScreen getInstance() {
		if (instance == null) {
			instance = new FriendSearchScreen();
		}
		return instance;
	}

	public final void show() {
		// Captured here so close(), paint() and updateAll() can reach the screen that was showing
		// when the form opened.
		this.parentScreen = GameCanvas.currentScreen;
		centerCommand = fields[0].command;
		rightCommand = closeButton;
		leftCommand = searchButton;
		// Gender restarts at "Nam" on every opening, while the other fields keep their last text.
		this.fields[3].setText("Nam");
		super.show();
	}

	public FriendSearchScreen() {
		if (GameCanvas.screenWidth > 160) {
			this.width = GameCanvas.rightColumnX;
			this.x = (GameCanvas.screenWidth - this.width) / 2;
			// Height is four rows of rowHeight + 2 plus 40 px for the title and padding; screens
			// 160 px wide or less use the full width and sit 10 px from the top instead of being
			// centred.
			this.height = 4 * (rowHeight + 2) + 10 + 30;
			this.y = (GameCanvas.screenHeight - this.height) / 2;
		} else {
			this.width = GameCanvas.screenWidth;
			this.x = 0;
			this.height = 4 * (rowHeight + 2) + 10 + 30;
			this.y = 10;
		}
		this.fieldWidth = this.width - 80;
		// Fields begin 70 px into the box, which leaves room for labels drawn at x + 10, and end
		// 10 px before its right edge (70 + width - 80).
		this.fieldX = this.x + 70;
		// The first row sits 15 px below the top plus half a row; later rows step by rowHeight +
		// 4, two pixels more than each field's height.
		int rowY = this.y + 15 + (rowHeight + 2) / 2;
		this.fields = new InputField[4];
		for (int i = 0; i < 4; i++) {
			this.fields[i] = new InputField();
			this.fields[i].y = rowY;
			this.fields[i].width = this.fieldWidth;
			this.fields[i].height = rowHeight + 2;
			// level and gold fields take numbers only
			if (i == 1 || i == 2) {
				this.fields[i].setInputType(1);
			} else {
				this.fields[i].setInputType(0);
			}
			this.fields[i].focused = false;
			rowY += rowHeight + 4;
		}
		// Only the name field starts focused, matching selectedIndex 0 and the centre command set
		// in show().
		this.fields[0].focused = true;
		this.searchButton = new TextItem("Tìm kiếm", new SearchAction(this));
		this.closeButton = new TextItem("Đóng", new CloseSearchAction(this));
		this.chooseButton = new TextItem("Chọn", new ChooseGenderAction(this));
	}

	public final void close() {
		leftCommand = null;
		centerCommand = null;
		rightCommand = null;
		GameCanvas.scroller.release();
		this.parentScreen.show();
	}

	public final void updateAll() {
		// The parent screen keeps updating underneath while the form is open.
		this.parentScreen.updateAll();
		for (int i = 0; i < 4; i++) {
			InputField field = this.fields[i];
			// slide each field halfway towards its resting position
			if (field.x != this.fieldX) {
				// Adding one before halving rounds each step up, so a field approaching from the
				// left lands exactly on the target: with fieldX 100 and x 0, x goes 50, 75, 88,
				// 94, 97, 99, 100.
				field.x += this.fieldX - field.x + 1 >> 1;
			}
			field.update();
		}
	}

	public final void handleInput() {
		// A tap focuses the field under the pointer and unfocuses every other field; a tap outside
		// all fields leaves none focused but keeps selectedIndex and the centre command.
		if (GameCanvas.pointerJustReleased) {
			InputField field;
			for (int len = this.fields.length, j = 0; j < len; ++j) {
				field = fields[j];
				if (GameCanvas.isPointerInRect(field.x, field.y, field.width, field.height)) {
					selectedIndex = j;
					field.focused = true;
					// The gender row gets the Chọn button, which opens the gender menu, instead of
					// a text-entry command.
					if (j == 3) {
						centerCommand = chooseButton;
					} else {
						centerCommand = this.fields[j].command;
					}
				} else {
					field.focused = false;
				}
			}
		}
		// Key 2 moves up and key 8 moves down through the four rows, wrapping at both ends: going
		// up from 0 gives 3, and going down from 3 gives 0.
		if (GameCanvas.pressedKeys[2]) {
			this.selectedIndex--;
			if (this.selectedIndex < 0) {
				this.selectedIndex = this.fields.length - 1;
			}
		} else if (GameCanvas.pressedKeys[8]) {
			this.selectedIndex++;
			if (this.selectedIndex >= this.fields.length) {
				this.selectedIndex = 0;
			}
		}
		if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8]) {
			// Clearing the keys stops the same press from being handled again, so
			// super.handleInput below also sees no pressed key.
			GameCanvas.clearPressedKeys();
			int len = this.fields.length;
			for (int k = 0; k < len; ++k) {
				InputField field = this.fields[k];
				if (this.selectedIndex == k) {
					field.focused = true;
					if (k == 3) {
						centerCommand = chooseButton;
					} else {
						centerCommand = this.fields[k].command;
					}
				}
				field.focused = (this.selectedIndex == k);
			}
		}
		super.handleInput();
	}

	public final void onKeyPressed(int keys) {
		// the gender field is chosen from a menu, not typed
		for (int len = this.fields.length - 1, j = 0; j < len; ++j) {
			// Only focused fields receive the key, so text goes to the row chosen by tap or by the
			// arrow keys.
			if (this.fields[j].focused) {
				this.fields[j].handleKey(keys);
			}
		}
		super.onKeyPressed(keys);
	}

	public final void paint(Graphics g) {
		// The underlying screen is drawn first, so the form appears as a box on top of it.
		this.parentScreen.paint(g);
		// Undoes any translation left by the parent's painting, so the box is placed in absolute
		// screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(this.x, this.y, this.width + 10, this.height + 20);
		ChatBox.drawTiledFrame(g, this.x, this.y, this.width, this.height, 7);
		// The title is drawn twice, one pixel apart in two colours, to give a shadow; the lower
		// copy comes first so the upper one covers it.
		BitmapFont.drawColoredText(g, "Tìm bạn bè", this.x + this.width / 2, this.y + 6, 16640197, 1);
		BitmapFont.drawColoredText(g, "Tìm bạn bè", this.x + this.width / 2, this.y + 5, 10241037, 1);
		for (int len = this.labels.length, i = 0; i < len; ++i) {
			// Each label uses its field's y, so label i lines up with field i; both arrays have
			// four entries.
			BitmapFont.drawColoredText(g, this.labels[i], this.x + 10, this.fields[i].y + 4, 10241037, 4);
		}
		for (int len = this.fields.length, j = 0; j < len; ++j) {
			this.fields[j].draw(g);
		}
		super.paint(g);
	}

	/**
	 * Static accessor through which the action classes read and write the fields array.
	 */
	static InputField[] getFields(FriendSearchScreen screen) {
		return screen.fields;
	}

}
