/*
 * Modal tabbed item grid, titled as a warehouse or a shop according to isWarehouse, drawn over the
 * screen that was current when show() ran. open() installs the tab vectors and the centre command,
 * and layoutGrid sizes the grid for the current tab and configures the shared scroller.
 * handleInput has two modes: normal mode moves the selected slot and switches tabs by tap, arrow
 * keys or digit keys, while quantity mode turns the same input into changes of a count, which
 * onKeyPressed can also set by typing digits. paint draws the tabs, the grid, the selected item's
 * panel and, in quantity mode, a price box scaled by the count.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class InventoryScreen extends Screen {
	private static InventoryScreen	instance;
	private int						tabCount;
	public int						currentTab		= 0;
	public int						selectedSlot	= 0;
	/**
	 * Cell edge in pixels; layout, hit tests and drawing all derive from it.
	 */
	public static int				cellSize		= 32;
	private int						columns			= 4;
	private int						rows;
	/**
	 * Rows that fit in the viewport; the grid is never laid out with fewer rows than this.
	 */
	private int						visibleRows		= 4;
	/**
	 * Upper bound for quantity, set by setQuantityMode; changeQuantity wraps against it and typed
	 * numbers are clamped to it.
	 */
	private int						maxQuantity		= 99;
	public int						quantity		= 1;
	/**
	 * Toggles between 2 and 0 on every paint to animate the quantity arrows.
	 */
	private int						blinkPhase		= 2;
	/**
	 * Digits typed so far in quantity mode, at most two.
	 */
	private int						typedNumber;
	/**
	 * Counts handleInput calls in quantity mode since the last typed digit; a count over 40 makes
	 * the next digit start a fresh number.
	 */
	private int						idleTicks		= 0;
	public Vector[]					tabs;
	private boolean					quantityMode	= false;
	public boolean					isWarehouse			= false;
	private Screen					parentScreen;
	/**
	 * Starts 50 px below the bottom of the screen on show() and is halved towards 0 by updateAll.
	 */
	private int						slideOffset;
	public TextItem					closeButton;
	public TextItem					chooseButton;

	public static InventoryScreen getInstance() {
		if (instance == null) {
			instance = new InventoryScreen();
		}
		return instance;
	}

	public final void show() {
		// Digit flags are cleared so that a digit pressed before opening is not taken as a tab
		// switch on the first frame.
		for (int i = 0; i < GameCanvas.digitKeys.length; ++i) {
			if (GameCanvas.digitKeys[i]) {
				GameCanvas.digitKeys[i] = false;
			}
		}
		this.parentScreen = GameCanvas.currentScreen;
		slideOffset = GameCanvas.screenHeight + 50;
		super.show();
	}

	public final void close() {
		this.isWarehouse = false;
		if (SavedProfile.getInstance().active) {
			SavedProfile.getInstance().active = false;
		}
		GameCanvas.scroller.release();
		this.parentScreen.show();
		System.gc();
	}

	public final boolean isQuantityMode() {
		return this.quantityMode;
	}

	public final void setQuantityMode(boolean mode, int max) {
		this.maxQuantity = max;
		this.quantityMode = mode;
		// Every change of mode starts the count back at 1.
		this.quantity = 1;
	}

	public InventoryScreen() {
		if (GameCanvas.screenWidth <= 160) {
			// Screens 160 px wide or less get 3 columns instead of 4.
			this.columns = 3;
		}
		// With 4 columns and 32 px cells, width = 32*5 + 2*7 + 30 = 204 and height = 32*4 + 2*5 +
		// 60 = 198; the box is centred horizontally on centerX and vertically on the screen.
		this.width = cellSize * (this.columns + 1) + 2 * (this.columns + 3) + 30;
		this.height = cellSize * this.visibleRows + 2 * (this.visibleRows + 1) + 60;
		this.x = GameCanvas.centerX - this.width / 2;
		this.y = (GameCanvas.screenHeight - this.height) / 2;
		this.closeButton = new TextItem("Đóng", new InventoryCloseAction(this));
		this.chooseButton = new TextItem("Chọn", new ItemMenuAction(this));
	}

	public final Tip getCurrentItem() {
		// Returns null for the empty padding cells past the tab's last item, since the grid is
		// padded to at least visibleRows rows.
		if (this.selectedSlot < this.tabs[this.currentTab].size()) {
			return (Tip) this.tabs[this.currentTab].elementAt(this.selectedSlot);
		}
		return null;
	}

	/**
	 * Must run before the first paint, since paint reads tabs[currentTab]; it restarts on tab 0
	 * outside quantity mode.
	 */
	public final void open(Vector[] tabs, TextItem command) {
		this.currentTab = 0;
		this.centerCommand = command;
		this.tabs = tabs;
		this.tabCount = this.tabs.length;
		this.quantityMode = false;
		this.layoutGrid();
	}

	public final void layoutGrid() {
		// The selection goes back to slot 0 on every layout, which is how tab changes and taps on
		// the title reset the cursor.
		this.selectedSlot = 0;
		// rows is size / columns rounded up, then raised to visibleRows: 9 items in 4 columns give
		// 2 rows plus 1 for the remainder, so 3, which is raised to 4.
		this.rows = this.tabs[this.currentTab].size() / this.columns;
		if (this.tabs[this.currentTab].size() % this.columns != 0) {
			this.rows = this.tabs[this.currentTab].size() / this.columns + 1;
		}
		if (this.rows < this.visibleRows) {
			this.rows = this.visibleRows;
		}
		GameCanvas.scroller.configure(this.x + 5, this.y + 30, cellSize, cellSize, cellSize * this.columns, cellSize * this.rows, cellSize * this.columns, this.visibleRows * cellSize - 10, 1);
	}

	public final void updateAll() {
		this.parentScreen.updateAll();
		if (slideOffset != 0) {
			// Each tick removes half of the remaining offset, e.g. 370, 185, 92, 46, 23, 11, 5, 2,
			// 1, 0.
			slideOffset += -slideOffset >> 1;
		}
		// A negative offset would stop at -1, because -(-1) >> 1 is 0, so it is snapped to 0 here.
		if (slideOffset == -1) {
			slideOffset = 0;
		}
	}

	public final void handleInput() {
		if (!this.quantityMode) {
			if (GameCanvas.pointerJustReleased && GameCanvas.isPointerInRect(this.x, this.y, this.width, this.height)) {
				// A tap on the title badge lays the grid out again, which puts the cursor back on
				// slot 0.
				if (GameCanvas.isPointerInRect(this.x + 55, this.y + 5, 70, 25)) {
					this.layoutGrid();
				} else {
					// Tab buttons are 60 x 20 strips stacked from 10 px below the top; a hit
					// switches tab and ends input handling for this frame.
					int tabY = 10;
					for (int i = 0; i < this.tabCount; ++i) {
						if (GameCanvas.isPointerInRect(this.x + 5, this.y + tabY, 60, 20)) {
							this.selectTab(i);
							super.handleInput();
							return;
						}
						tabY += 20;
					}
					for (int i = 0; i < this.rows * this.columns; ++i) {
						int xt = i % this.columns;
						int yt = i / this.columns;
						// Cell hit areas subtract the scroller's offsets so that taps match the
						// scrolled grid; screens wider than 240 px test one cell further right.
						int xx = 80 + (cellSize + 1) * xt - ScrollController.baseY;
						int yy = this.y + 30 + (cellSize + 2) * yt - ScrollController.baseX;
						if (GameCanvas.screenWidth > 240) {
							if (GameCanvas.isPointerInRect(xx + cellSize, yy, cellSize, cellSize)) {
								// tapping the selected cell again acts as the fire key
								if (this.selectedSlot == i) {
									GameCanvas.pressedKeys[5] = true;
								} else {
									this.selectedSlot = i;
								}
								// The scroller follows the chosen slot.
								GameCanvas.scroller.setIndex(this.selectedSlot);
								super.handleInput();
								return;
							}
						} else if (GameCanvas.isPointerInRect(xx, yy, cellSize, cellSize)) {
							if (this.selectedSlot == i) {
								GameCanvas.pressedKeys[5] = true;
							} else {
								this.selectedSlot = i;
							}
							GameCanvas.scroller.setIndex(this.selectedSlot);
							super.handleInput();
							return;
						}
					}

				}
			}
			// number keys 1..n switch directly to a tab
			boolean tabKeyPressed = false;
			for (int i = 0; i < this.tabCount; ++i) {
				if (GameCanvas.digitKeys[i + 1]) {
					this.selectTab(i);
					GameCanvas.digitKeys[i + 1] = false;
					tabKeyPressed = true;
					break;
				}
			}
			if (!tabKeyPressed) {
				// Key 2 moves up a row; from the top row it wraps to the same column in the last
				// row, e.g. slot 1 with 4 columns and 4 rows becomes 1 + 4*3 = 13.
				if (GameCanvas.pressedKeys[2]) {
					if (this.selectedSlot / this.columns > 0) {
						this.selectedSlot -= this.columns;
					} else if (this.selectedSlot / this.columns == 0) {
						this.selectedSlot = this.selectedSlot + this.columns * (this.rows - 1);
					}
					// On screens 160 px tall or less, the scroll target is set two slots earlier.
					if (GameCanvas.screenHeight > 160) {
						GameCanvas.scroller.setIndex(this.selectedSlot);
					} else {
						GameCanvas.scroller.setIndex(this.selectedSlot - 2);
					}
					GameCanvas.pressedKeys[2] = false;
				} else if (GameCanvas.pressedKeys[4]) {
					--this.selectedSlot;
					// Leaving a row to the left switches to the previous tab: slot 4 becomes 3,
					// and 3 % 4 == 3 triggers the switch; slot 0 becomes -1, whose Java remainder
					// is -1, so it needs the separate < 0 test. selectTab then resets the slot to
					// 0.
					if (this.selectedSlot % this.columns == this.columns - 1 || this.selectedSlot < 0) {
						this.selectTab(this.currentTab - 1);
					}
					GameCanvas.pressedKeys[4] = false;
				} else if (GameCanvas.pressedKeys[6]) {
					this.selectedSlot++;
					// Moving right past a row's last cell switches to the next tab, e.g. slot 3
					// becomes 4, and 4 % 4 == 0.
					if (this.selectedSlot % this.columns == 0 || this.selectedSlot > this.columns * this.rows) {
						this.selectTab(this.currentTab + 1);
					}
					GameCanvas.pressedKeys[6] = false;
				} else if (GameCanvas.pressedKeys[8]) {
					// Key 8 moves down a row, or wraps from the last row to the same column in the
					// top row (slot % columns).
					if (this.selectedSlot / this.columns + 1 < this.rows) {
						this.selectedSlot += this.columns;
					} else {
						this.selectedSlot %= this.columns;
					}
					if (GameCanvas.screenHeight > 160) {
						GameCanvas.scroller.setIndex(this.selectedSlot);
					} else {
						GameCanvas.scroller.setIndex(this.selectedSlot + 7);
					}
					GameCanvas.pressedKeys[8] = false;
				}
				// In the warehouse the centre command reads "Đổi Avatar" only on tab 6 and is
				// blank elsewhere; the command passed to open() is relabelled, not replaced.
				if (this.isWarehouse) {
					if (this.currentTab == 6) {
						this.centerCommand.text = "Đổi Avatar";
					} else {
						this.centerCommand.text = "";
					}
				}
			}
		} else {
			if (GameCanvas.pointerJustReleased) {
				// The minus and plus hit areas are 40 x 40 squares to the left and right of the
				// quantity text's x, centred on the row 135 px above the bottom of the screen.
				int buttonY = GameCanvas.screenHeight - 135;
				int buttonX = this.x + (this.width >> 1) + 10;
				if (GameCanvas.isPointerInRect(buttonX - 40, buttonY - 20, 40, 40)) {
					this.changeQuantity(-1);
				} else if (GameCanvas.isPointerInRect(buttonX, buttonY - 20, 40, 40)) {
					this.changeQuantity(1);
				}
			} else if (GameCanvas.pressedKeys[4]) {
				GameCanvas.pressedKeys[4] = false;
				this.changeQuantity(-1);
			} else if (GameCanvas.pressedKeys[6]) {
				GameCanvas.pressedKeys[6] = false;
				this.changeQuantity(1);
			}
			// Counts frames since the last typed digit; onKeyPressed reads this count.
			++this.idleTicks;
		}
		super.handleInput();
	}

	/**
	 * Wraps instead of clamping: with a maximum of 99, 1 - 1 gives 99 and 99 + 1 gives 1.
	 */
	private void changeQuantity(int quantity) {
		this.quantity += quantity;
		if (this.quantity <= 0) {
			this.quantity = this.maxQuantity;
		}
		if (this.quantity > this.maxQuantity) {
			this.quantity = 1;
		}
	}

	public final void onKeyPressed(int key) {
		if (this.quantityMode) {
			int digit;
			// Key codes 48 to 57 are the characters '0' to '9'; any other key is ignored.
			switch (key) {
				case 48: {
					digit = 0;
					break;
				}
				case 49: {
					digit = 1;
					break;
				}
				case 50: {
					digit = 2;
					break;
				}
				case 51: {
					digit = 3;
					break;
				}
				case 52: {
					digit = 4;
					break;
				}
				case 53: {
					digit = 5;
					break;
				}
				case 54: {
					digit = 6;
					break;
				}
				case 55: {
					digit = 7;
					break;
				}
				case 56: {
					digit = 8;
					break;
				}
				case 57: {
					digit = 9;
					break;
				}
				default: {
					return;
				}
			}
			// Clearing digit flags 1 to tabCount + 1 keeps this digit from later being read by
			// handleInput as a tab switch.
			for (int i = 0; i < this.tabCount + 1; ++i) {
				if (GameCanvas.digitKeys[i + 1]) {
					GameCanvas.digitKeys[i + 1] = false;
				}
			}
			// a digit typed soon after a single earlier digit forms a two-digit number
			if (this.idleTicks > 40) {
				// E.g. pressing 1 and then 5 within 40 frames gives 15; a third press of 7 starts
				// again at 7, and so does any press after a pause of more than 40 frames.
				this.typedNumber = digit;
			} else if (this.typedNumber == 0) {
				this.typedNumber = digit;
			} else if (this.typedNumber >= 10) {
				// A number that already has two digits is never extended, so numbers typed this
				// way stay at most 99.
				this.typedNumber = digit;
			} else {
				this.typedNumber = this.typedNumber * 10 + digit;
			}
			this.idleTicks = 0;
			// The typed value replaces the count and is cut to maxQuantity, e.g. 75 with a maximum
			// of 20 becomes 20.
			this.quantity = (short) this.typedNumber;
			if (this.quantity > this.maxQuantity) {
				this.quantity = this.maxQuantity;
			}
		}
	}

	private void selectTab(int index) {
		this.currentTab = index;
		// Wraps both ways: one past the last tab goes to 0 and -1 goes to the last tab; layoutGrid
		// then resets the slot.
		if (this.currentTab == this.tabCount) {
			this.currentTab = 0;
		}
		if (this.currentTab < 0) {
			this.currentTab = this.tabCount - 1;
		}
		this.layoutGrid();
	}

	public final void paint(Graphics g) {
		// The parent is drawn first; the translation is then reset and moved to the box origin, so
		// the coordinates below are relative to (x, y).
		this.parentScreen.paint(g);
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(this.x, this.y);
		ChatBox.drawTiledFrame(g, 0, 0, this.width, this.height - 10, 7);
		g.setColor(16504729);
		// Title badge; its rectangle matches the tap area that lays the grid out again in
		// handleInput.
		g.fillRoundRect(55, 5, 70, 25, 15, 15);
		g.setColor(14457150);
		g.drawRoundRect(55, 5, 70, 25, 15, 15);
		if (this.isWarehouse) {
			BitmapFont.drawColoredText(g, "Kho", 90, 6, 10241037, 5);
		} else {
			BitmapFont.drawColoredText(g, "Cửa hàng", 90, 6, 10241037, 5);
		}
		ChatBox.drawTiledFrame(g, 55, 20, 145, 155, 2);
		g.setColor(16240526);
		g.drawRect(56, 20, 68, 1);
		int yy = 10;
		int i = 0;
		// Tabs are listed down the left edge 20 px apart, each with its number 1 to n, which is
		// the digit key that selects it; the current tab is drawn with a different region and
		// offset.
		while (i < this.tabCount) {
			if (i == this.currentTab) {
				g.drawRegion(Assets.instance.fontImage, Assets.regionTable[5][0], Assets.regionTable[5][1], Assets.regionTable[5][2], Assets.regionTable[5][3], 0, 19, yy - 2, 0);
				Assets.instance.drawSelect(g, i, 30, yy, 0);
			} else {
				g.drawRegion(Assets.instance.fontImage, Assets.regionTable[0][0], Assets.regionTable[0][1], Assets.regionTable[0][2], Assets.regionTable[0][3], 0, 28, yy - 2, 0);
				Assets.instance.drawSelect(g, i, 35, yy, 0);
			}
			BitmapFont.drawColoredText(g, "" + (i + 1), 22, yy + 2, 10241037, 0);
			yy += 20;
			++i;
		}
		if (this.tabs[this.currentTab] != null) {
			// The grid is clipped to a 144 px band starting at y 25 and shifted up by the scroll
			// offset, so rows outside the viewport are hidden.
			g.setClip(0, 25, this.width, 144);
			g.translate(0, -ScrollController.baseX);
			int cursorX = 0;
			int cursorY = 0;
			for (int slot = 0; slot < this.rows * this.columns; ++slot) {
				int xt = slot % this.columns;
				int yt = slot / this.columns;
				// Cells are cellSize + 2 apart, starting 60 px from the box's left edge.
				int fx = 60 + cellSize * xt + 2 * xt;
				int fy = 30 + cellSize * yt + 2 * yt;
				Assets.instance.drawFont(g, fx, fy, 6);
				if (slot == this.selectedSlot) {
					g.setColor(12477229);
					g.fillRect(fx + 1, fy + 1, cellSize - 2, cellSize - 2);
					g.setColor(13727815);
					g.drawRect(fx + 1, fy + 1, cellSize - 2, cellSize - 2);
					// The selected cell's position is kept so its item panel can be drawn after
					// the clip is lifted.
					cursorX = fx;
					cursorY = fy;
				}
				// Padding cells past the item count draw only the empty frame.
				if (slot < this.tabs[this.currentTab].size()) {
					((Tip) this.tabs[this.currentTab].elementAt(slot)).drawCursor(g, fx, fy);
				}
			}
			// Clip and translation are reset so the selected item's panel can extend past the
			// grid; its position is converted back to screen coordinates and adjusted for the
			// scroll.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			if (this.selectedSlot < this.tabs[this.currentTab].size()) {
				final Tip selected = (Tip) this.tabs[this.currentTab].elementAt(this.selectedSlot);
				selected.drawPanel(g, this.x + cursorX, this.y + cursorY + cellSize - ScrollController.baseX);
			}
			// The quantity box appears only in quantity mode and only when the selected entry is a
			// MessageBox, whose rewards give the unit prices.
			if (this.quantityMode && (this.tabs[this.currentTab].elementAt(this.selectedSlot) instanceof MessageBox)) {
				g.translate(-g.getTranslateX(), -g.getTranslateY());
				int left = this.x;
				int boxY = GameCanvas.screenHeight - 140;
				int boxX = left + (this.width >> 2);
				g.setClip(left, boxY, this.width, 60);
				ChatBox.drawTiledFrame(g, boxX, boxY, this.width / 2, 60, 7);
				boxY += 20;
				boxX += 5;
				final MessageBox item = (MessageBox) this.tabs[this.currentTab].elementAt(this.selectedSlot);
				item.drawCursor(g, boxX, boxY);
				String s = "" + this.quantity;
				int w = left + (this.width >> 1) + 10;
				final int textWidth = BitmapFont.fontRenderer.getStringWidth(s);
				BitmapFont.drawShadowText(g, s, w, boxY - 15, 16776960, 0, 1);
				ChatBox.drawSideArrows(g, w - 10 - (textWidth >> 1), boxY - 15, textWidth + 20, this.blinkPhase);
				// 2 - phase alternates 2, 0, 2, ... on successive paints.
				this.blinkPhase = 2 - this.blinkPhase;
				// In the love world a ToyInfo lists Dina for currency types 1 and 2 and its heart
				// price by the test below; every other item lists Gold and Dina, and neither is
				// shown on tab 6.
				if (FarmScreen.worldType == GardenScreen.WORLD_LOVE && item instanceof ToyInfo) {
					switch (((ToyInfo) item).currencyType) {
						case 1: {
							this.drawDinaPrice(g, item, w, boxY);
							break;
						}
						case 2: {
							this.drawDinaPrice(g, item, w, boxY);
							break;
						}
					}
					// items of currency type 1 show no heart price
					if (((ToyInfo) item).currencyType != 1 && ((ToyInfo) item).heartCount > 0) {
						// Each price is the unit price times the quantity, e.g. 3 hearts at
						// quantity 4 shows 12.
						BitmapFont.drawShadowText(g, new StringBuffer(String.valueOf(((ToyInfo) item).heartCount * this.quantity)).append(" Tim").toString(), w,
								boxY + 5, 16776960, 0, 1);
					}
				} else {
					if (item.rewards[0] > 0 && this.currentTab != 6) {
						BitmapFont.drawShadowText(g, new StringBuffer(String.valueOf(item.rewards[0] * this.quantity)).append(" Gold").toString(), w,
								boxY + 5, 16776960, 0, 1);
					}
					this.drawDinaPrice(g, item, w, boxY);
				}
			}
		}
		super.paint(g);
	}

	private void drawDinaPrice(Graphics g, MessageBox item, int x, int y) {
		// The Dina line sits 20 px below the Gold or heart line; it is skipped on tab 6 or when
		// the item has no Dina price.
		if (item.rewards[1] > 0 && this.currentTab != 6) {
			BitmapFont.drawShadowText(g, new StringBuffer(String.valueOf(item.rewards[1] * this.quantity)).append(" Dina").toString(), x, y + 20, 16776960, 0, 1);
		}
	}

	static boolean isInQuantityMode(InventoryScreen screen) {
		return screen.quantityMode;
	}

	/**
	 * Clears quantity mode; InventoryCloseAction resets quantity to 1 after calling this.
	 */
	static void exitQuantityMode(InventoryScreen screen, boolean enabled) {
		screen.quantityMode = false;
	}

	static void confirmTrade(InventoryScreen screen, boolean sell) {
		// Rejects an empty selection, since padding cells and negative slots hold no item.
		if (screen.selectedSlot < 0 || screen.selectedSlot >= screen.tabs[screen.currentTab].size()) {
			GameCanvas.showMessage("Vui lòng chọn vật phẩm");
			return;
		}
		Hint item = (Hint) screen.tabs[screen.currentTab].elementAt(screen.selectedSlot);
		// Kinds 2, 4 and 5 cannot be sold; the exchange path still accepts them.
		if (sell && (item.kind == 2 || item.kind == 5 || item.kind == 4)) {
			GameCanvas.showMessage("Vật phẩm này không thể bán");
			return;
		}
		String s = " muốn bán";
		if (!sell) {
			s = " muốn đổi";
		}
		// Asks for the amount in the shared text dialog; TradeConfirmAction parses what is entered
		// there.
		GameCanvas.textDialog.setup(new StringBuffer("Số lượng ").append(item.title).append(s).toString(), new TradeConfirmAction(screen, sell, item), 1);
		GameCanvas.textDialog.activate();
	}

}
