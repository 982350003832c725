/*
 * Tracks a selection index over a grid of items and derives scroll offsets for it from key
 * navigation and pointer drags. configure sets the grid size and offset limits and activates the
 * controller. handleInput moves the index or drags the target offsets (offsetX, offsetY) and
 * reports each new index through the current screen's selectIndex. update then eases the drawn
 * offsets (baseX, baseY) toward those targets. offsetX follows the rows (cellHeight,
 * contentHeight) and offsetY the columns (cellWidth, contentWidth). The four offset fields are
 * static, so every controller shares them.
 */
package unnamed;

import key.MrAn;

public final class ScrollController {
    public int areaLeft;
    public int areaTop;
    public int maxOffsetX;
    public int lastX;
    public int lastY;
    public int maxOffsetY;
    private int contentHeight;
    private int contentWidth;
    private int visibleHeight;
    private int visibleWidth;
    private int columns;
    private int rows;
    private int cellWidth;
    private int cellHeight;
    private int touchX;
    private int touchY;
    private int itemCount;
    public static int baseX;
    public static int offsetX;
    public static int baseY;
    public static int offsetY;
    public boolean active = false;
    /**
     * Selected item in row-major order: its row is index/columns and its column is index%columns.
     */
    private int index;
    /**
     * Set when a key or a short tap changed the selection, telling handleInput to recentre the
     * offsets.
     */
    private boolean moved;
    private int dragDx = 0;
    private int dragDy = 0;

    /**
     * Initialize scrolling area and thresholds
     * @param touchX left of the touch area
     * @param touchY top of the touch area
     * @param cellWidth cell step along a row
     * @param cellHeight cell step along a column
     * @param contentWidth content extent across rows
     * @param contentHeight content extent along columns
     * @param visibleWidth visible extent across rows
     * @param visibleHeight visible extent along columns
     * @param itemCount number of items
     */
    public final void configure(int touchX, int touchY, int cellWidth, int cellHeight, int contentWidth, int contentHeight, int visibleWidth, int visibleHeight, int itemCount) {
    	this.touchX = touchX;
        this.touchY = touchY;
        // Both divisions need nonzero cell sizes, and columns must come out at least 1 because
        // updateOffsets divides by it. For example, contentWidth 100 with cellWidth 30 gives 3
        // columns.
        this.rows = (contentHeight / cellHeight);
        this.columns = (contentWidth / cellWidth);
        this.itemCount = itemCount;
        //--
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.contentHeight = contentHeight;
        this.contentWidth = contentWidth;
        this.visibleHeight = visibleHeight;
        this.visibleWidth = visibleWidth;
        this.index = 0;
        this.offsetX = 0;
        this.baseX = 0;
        // Row-axis limit with 5 px of slack: contentHeight 300 and visibleHeight 200 give 105, and
        // content that fits is clamped to 0.
        this.maxOffsetX = (contentHeight - this.visibleHeight) + 5;
        if (this.maxOffsetX < 0) {
        	this.maxOffsetX = 0;
        }
        this.offsetY = 0;
        this.baseY = 0;
        // Column-axis limit stops 8 px short of the full width and is likewise clamped at 0.
        this.maxOffsetY = contentWidth - 8 - this.visibleWidth;
        if (this.maxOffsetY < 0) {
        	this.maxOffsetY = 0;
        }
        this.active = true;
    }
    
    /**
     * Deactivate and release controller
     */
    public final void release() {
        this.active = false;
        // Only a hint for the VM to collect garbage once the controller is dropped.
        System.gc();
    }

    /**
     * Updates list index and offsets
     */
	public final void setIndex(int i) {
		this.index = i;
		updateOffsets();
    }

    /**
     * Processes touch and dpad input for scrolling list
     */
    public final void handleInput() {
    	// No scrolling while the menu is open or another screen is active.
    	if (main.GameCanvas.menu.isOpen || main.GameCanvas.activeScreen != null) return;
		//-- Key navigation
        this.moved = false;
        // One key per frame, checked in the order 8, 2, 6, 4, and each is cleared once used. Keys
        // 8 and 2 step a whole row and wrap: with 10 items and 3 columns, index 8 plus 3 is 11,
        // which wraps to 0.
        if (main.GameCanvas.pressedKeys[8]) {
        	this.index += this.columns;
            if (this.index >= this.itemCount) {
            	this.index = 0;
            }
            this.moved = true;
            main.GameCanvas.currentScreen.selectIndex(index);
            main.GameCanvas.pressedKeys[8] = false;
        } else if (main.GameCanvas.pressedKeys[2]) {
        	this.index -= this.columns;
            if (this.index < 0) {
            	// Stepping up past the first row wraps to the last item, not to the same column.
            	this.index = this.itemCount - 1;
            }
            this.moved = true;
            main.GameCanvas.currentScreen.selectIndex(index);
            main.GameCanvas.pressedKeys[2] = false;
        } else if (main.GameCanvas.pressedKeys[6]) {
        	this.index++;
            if (this.index >= this.itemCount) {
            	this.index = 0;
            }
            this.moved = true;
            main.GameCanvas.currentScreen.selectIndex(index);
            main.GameCanvas.pressedKeys[6] = false;
        } else if (main.GameCanvas.pressedKeys[4]) {
        	this.index--;
            if (this.index < 0) {
            	this.index = this.itemCount - 1;
            }
            this.moved = true;
            main.GameCanvas.currentScreen.selectIndex(index);
            main.GameCanvas.pressedKeys[4] = false;
        }
        
        // Dragging applies only inside the viewport rectangle that starts at touchX, touchY.
        if (((MrAn)main.GameCanvas.instance).hasPointerEvents() && main.GameCanvas.isPointerInRect(this.touchX, this.touchY, this.contentWidth, this.visibleHeight)) { //-- View port
            if (main.GameCanvas.pointerHeld) {
            	this.dragDx = main.GameCanvas.pointerX - main.GameCanvas.pointerPressX;
                // The factor is twice contentHeight/visibleHeight: 600 over 200 gives 6, so a 10
                // px drag moves 60. Content shorter than the viewport gives 0, and the drag then
                // stays unscaled.
                int i = ((this.contentHeight / this.visibleHeight) << 1);  //-- Scale drag by content to viewport ratio
                if (i != 0) {
                    this.dragDx *= i;
                }
                this.dragDy = main.GameCanvas.pointerY - main.GameCanvas.pointerPressY;
            }
            if (main.GameCanvas.pointerHeld) {
                this.offsetX = this.baseX + this.dragDx;
                // Each target offset may overshoot either end by rows pixels.
                if (this.offsetX < -this.rows) {
                	this.offsetX = -this.rows;
                }
                if (this.offsetX > this.maxOffsetX + this.rows) {
                	this.offsetX = this.maxOffsetX + this.rows;
                }
                this.offsetY = this.baseY + this.dragDy;
                if (this.offsetY < -this.rows) {
                	this.offsetY = -this.rows;
                }
                if (this.offsetY > this.maxOffsetY + this.rows) {
                	this.offsetY = this.maxOffsetY + this.rows;
                }
                // Maps the press point plus the offset to a row; the column is added only for
                // grids with more than one column.
                int i = (this.offsetX + main.GameCanvas.pointerPressX - this.touchY) / this.cellHeight;
                // A drag under 10 px counts as a tap, so the offsets are recentred on the picked
                // item at the end.
                if (Math.abs(this.dragDx) < 10) {
                	this.moved = true;
                }
                this.index = i * this.columns;
                if (this.columns > 1) {
                	this.index += (this.offsetY + main.GameCanvas.pointerPressY - this.touchX) / this.cellWidth;
                }
                if (this.index < 0) {
                	this.index = 0;
                }
                // Clamped to the grid capacity rows*columns, which can differ from itemCount.
                if (this.index >= this.rows * this.columns) {
                	this.index = this.rows * this.columns - 1;
                }
                main.GameCanvas.currentScreen.selectIndex(index);
            }
        }
        
        if (this.moved) {
        	updateOffsets();
        }
    }
    
    /**
     * Eases the drawn offsets (baseX, baseY) towards the target ones each frame
     */
    public final void update() {
        int dx = offsetX - baseX;
        // Halves the gap each frame, and when the half truncates to 0 the whole gap is taken. A
        // gap of 7 closes as 3, 2, 1, 1 and ends exactly on target.
        baseX += dx / 2 != 0 ? dx / 2 : dx;
        int dy = offsetY - baseY;
        baseY += dy / 2 != 0 ? dy / 2 : dy;
    }

    /**
	 * Updates the offset for the selected item.
	 */
    private void updateOffsets() {
    	//-- X axis
        this.offsetX = (this.index / this.columns) * this.cellHeight - (this.visibleHeight/2); 
        // The row offset above centres the selection: row 5 with cellHeight 40 and visibleHeight
        // 200 gives 200 - 100 = 100, which is then clamped to 0..maxOffsetX.
        if (this.offsetX < 0) {
        	this.offsetX = 0;
        }
        if (this.offsetX > this.maxOffsetX) {
        	this.offsetX = this.maxOffsetX;
        }
        // On the first row, or past the last one, the drawn offset jumps straight to the target
        // instead of easing.
        if ((this.index / this.columns) > (this.rows - 1) || (this.index / this.columns) == 0) {
        	this.baseX = this.offsetX;
        }
        //-- Y axis
        this.offsetY = (this.index % this.columns) * this.cellWidth - (this.visibleWidth/2); 
        // The column offset above is centred and clamped the same way against maxOffsetY.
        if (this.offsetY < 0) {
        	this.offsetY = 0;
        }
        if (this.offsetY > this.maxOffsetY) {
        	this.offsetY = this.maxOffsetY;
        }
        // A selection in column 0 snaps baseY straight to the target.
        if ((this.index % this.columns) > (this.columns - 1) || (this.index % this.columns) == 0) {
        	this.baseY = this.offsetY;
        }
	}
}
