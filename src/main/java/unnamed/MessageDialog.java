/*
 * Modal box drawn in one of three layouts chosen by mode: text (0), text with an animated icon
 * (1), or a three-column table (2). initText, initTextWithItems and initOptions size and place the
 * box, then setEntries installs a list of TextItem options. The center command runs the target of
 * the option shown in the footer, which left/right keys or taps beside the button cycle through.
 * paint draws the frame, body and footer; handleInput applies keys and taps before passing on to
 * the base class.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends SoftKeyScreen {

    private String[] lines;
    /**
     * TextItem options, shown one at a time in the footer.
     */
    private Vector entries = new Vector();
    private int selectedIndex = 0;
    private int width;
    private int height;
    private int x;
    private int y;
    public byte mode = 0;
    /**
     * Cached size of entries, refreshed in setEntries.
     */
    private int entryCount = 0;
    private static SpriteSheet iconSprite;
    /**
     * Side-arrow frame, toggled between 2 and 0 on each paint.
     */
    private int arrowFrame = 2;
    private static String[] columnHeaders = {"Tên", "Tiền", "KQ"};
    /**
     * Highlighted table row, zero-based; -1 highlights no data row.
     */
    private int selectedRow;
    /**
     * Hint objects drawn in a row under the text.
     */
    private Vector extraItems;

    static {
        iconSprite = new SpriteSheet(Assets.instance.iconImage, 16, 16);
    }

    private void setEntries(TextItem command, Vector options) {
        // Cleared on each setup, so items survive only through initTextWithItems.
        this.extraItems = null;

        this.centerCommand = null;
        this.centerCommand = command;
        this.selectedIndex = 0;
        if (options != null) {
            // The old vector is emptied and then replaced by options.
            if (this.entries != null) {
                this.entries.removeAllElements();
                this.entries = null;
            }

            this.entries = options;
            // options must hold at least one element; the command runs the first option's target
            // until the selection moves.
            command.target = ((TextItem) options.elementAt(this.selectedIndex)).target;
        } else {
            // With no options, the current vector is emptied and kept, so entryCount becomes 0.
            this.entries.removeAllElements();
        }

        this.entryCount = this.entries.size();
    }

    public final void initOptions(String[] cells, TextItem command, Vector options, int row) {
        this.width = GameCanvas.screenWidth;
        this.lines = cells;
        // One row per three cells, plus the header row and 30 px for the footer; 9 cells give 4
        // rows.
        this.height = (cells.length / 3 + 1) * Screen.rowHeight + 30;
        if (this.height < 55) {
            this.height = 55;
        }

        this.x = 0;
        this.y = GameCanvas.centerY - this.height / 2;
        this.mode = 2;
        // row is one-based; 0 gives -1, so no data row is highlighted.
        this.selectedRow = row - 1;
        this.setEntries(command, options);
    }

    public final void initText(String text, TextItem command, Vector options) {
        int itemSpace = 0;
        // Rounds rightColumnX to the nearest multiple of 19, with remainders of 8 and up rounding
        // up: 200 is 10 remainder 10, which gives 209.
        this.width = (GameCanvas.rightColumnX / 19 + (GameCanvas.rightColumnX % 19 < 8 ? 0 : 1)) * 19;
        // Reserves 20 px when items are set, as initTextWithItems does before calling here.
        if (this.extraItems != null) {
            itemSpace = 20;
        }

        this.lines = BitmapFont.arialFont.splitText(text, this.width - 16 - itemSpace);
        // 15 px per line plus 30 for the footer, never under 55.
        this.height = this.lines.length * 15 + 30;
        if (this.height < 55) {
            this.height = 55;
        }

        this.x = GameCanvas.centerX - this.width / 2;
        this.y = GameCanvas.centerY - this.height / 2;
        // mode is not touched here; it keeps its last value.
        this.setEntries(command, options);
    }

    public final void initTextWithItems(String text, TextItem command, Vector options, Vector items) {
        this.extraItems = items;
        this.initText(text, command, options);
        // Set again because setEntries cleared it; the extra 30 px make room for the item row.
        this.extraItems = items;
        this.height += 30;
        this.y = GameCanvas.centerY - this.height / 2;
    }

    public final void paint(Graphics gfx) {
        // Cancels any translation so the box is drawn in screen coordinates.
        gfx.translate(-gfx.getTranslateX(), -gfx.getTranslateY());
        ChatBox.drawTiledFrame(gfx, this.x, this.y, this.width, this.height, 7);
        switch (this.mode) {
            case 1:
                // Draws the icon above the footer, then falls through into the text layout.
                iconSprite.drawNextFrame(GameCanvas.centerX - 10, this.y + this.height - 30, 3, gfx);
                // continues with the text drawing below
            default: {
                int lineY = this.y + 5;
                int lineCount = this.lines.length;
                for (int i = 0; i < lineCount; i++) {
                    // Empty lines are skipped and take no height.
                    if (this.lines[i].length() > 0) {
                        BitmapFont.drawColoredText(gfx, this.lines[i], GameCanvas.centerX, lineY, 10241037, 1);
                        lineY += 15;
                    }
                }

                if (this.extraItems != null) {
                    int size = this.extraItems.size();
                    // Each item takes a 45 px slot and the row is centred: 3 items start 67 px
                    // left of centre.
                    int startX = GameCanvas.centerX - size * 45 / 2;
                    for (int i = 0; i < size; i++) {
                        Hint hint;
                        (hint = (Hint) this.extraItems.elementAt(i)).drawCursor(gfx, startX + i * 45, lineY);
                        BitmapFont.drawColoredText(gfx, "x" + hint.quantity, startX + i * 45 + 35, lineY + 15, 16385026, 1);
                    }
                }
                break;
            }
            case 2: {
                // Cells are read three per row, matching the three columnHeaders.
                int totalRows = this.lines.length / 3;
                gfx.setColor(10053678);
                int tableHeight = (totalRows + 1) * Screen.rowHeight;
                gfx.drawRect(this.x, this.y, this.width - 1, tableHeight);
                int rowOffset = 0;

                // Vertical lines at one, two and three times leftColumnX from the box's left edge.
                for (int column = 0; column < 3; column++) {
                    rowOffset += GameCanvas.leftColumnX;
                    gfx.drawLine(this.x + rowOffset, this.y, this.x + rowOffset, this.y + tableHeight);
                }

                int rowCount = this.lines.length / 3;

                // row -1 is the header row
                for (int row = -1; row < rowCount; row++) {
                    // The header separator is drawn once, just before the first data row, so a
                    // table with no rows has none.
                    if (row == 0) {
                        gfx.setColor(10053678);
                        gfx.drawLine(this.x, this.y + Screen.rowHeight * (row + 1), this.width, this.y + Screen.rowHeight * (row + 1));
                    }

                    int cellX = 2;

                    for (int col = 0; col < 3; col++) {
                        if (row == -1) {
                            // Header text is centred in each column.
                            BitmapFont.drawColoredText(gfx, columnHeaders[col], cellX + (GameCanvas.leftColumnX >> 1), this.y + Screen.rowHeight * (row + 1) + Screen.rowHeight / 2, 1665042, 3);
                            gfx.setColor(16759552);
                        } else {
                            int color = 8468490;
                            // the money column is coloured by its sign
                            if ((row * 3 + col) % 3 == 1) {
                                try {
                                    if (Integer.parseInt(this.lines[row * 3 + col]) > 0) {
                                        color = 1665042;
                                    } else if (Integer.parseInt(this.lines[row * 3 + col]) == 0) {
                                        color = 8468490;
                                    } else {
                                        color = 16711680;
                                    }
                                } catch (Exception e) {
                                    color = 8468490;
                                }
                            }

                            // The selected row uses drawColoredText; the others use
                            // drawNormalText.
                            if (this.selectedRow == row) {
                                BitmapFont.drawColoredText(gfx, this.lines[row * 3 + col], cellX, this.y + Screen.rowHeight * (row + 1) + 3, color, 0);
                            } else {
                                BitmapFont.drawNormalText(gfx, this.lines[row * 3 + col], cellX, this.y + Screen.rowHeight * (row + 1) + 3, color, 0);
                            }
                        }

                        // Columns are leftColumnX wide, starting 2 px from screen x 0.
                        cellX += GameCanvas.leftColumnX;
                    }
                }
                break;
            }
        }

        int commandY = this.y + this.height - 20;
        // With options, the footer shows the current one, and side arrows are added when there are
        // several.
        if (this.entryCount > 0) {
            TextItem entry = (TextItem) this.entries.elementAt(this.selectedIndex);
            BitmapFont.drawColoredText(gfx, entry.text, GameCanvas.centerX, commandY, 10241037, 1);
            if (this.entryCount > 1) {
                int textWidth = BitmapFont.arialFont.getStringWidth(entry.text);
                ChatBox.drawSideArrows(gfx, GameCanvas.centerX - textWidth / 2 - 15, commandY, textWidth + 30, this.arrowFrame);
                // 2 - 2 = 0 and 2 - 0 = 2, so the arrows alternate frames on each paint.
                this.arrowFrame = 2 - this.arrowFrame;
                return;
            }
        } else if (this.centerCommand != null) {
            BitmapFont.drawColoredText(gfx, this.centerCommand.text, GameCanvas.centerX, commandY, 10241037, 1);
        }
    }

    /**
     * Wraps at both ends and points the center command at the chosen option, so centerCommand must
     * be set whenever entries exist, as setEntries does.
     */
    private void moveSelection(int step) {
        if (this.entryCount > 0) {
            this.selectedIndex += step;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.entryCount - 1;
            }

            if (this.selectedIndex >= this.entryCount) {
                this.selectedIndex = 0;
            }

            TextItem entry = (TextItem) this.entries.elementAt(this.selectedIndex);
            this.centerCommand.target = entry.target;
        }
    }

    public final void handleInput() {
        if (GameCanvas.pressedKeys[4]) {
            GameCanvas.pressedKeys[4] = false;
            this.moveSelection(-1);
        } else if (GameCanvas.pressedKeys[6]) {
            GameCanvas.pressedKeys[6] = false;
            this.moveSelection(1);
        }

        if (GameCanvas.pointerJustReleased) {
            // Hit width is the shown text width plus 17 px, centred on the screen.
            int buttonWidth = 0;
            if (this.entries != null && this.entries.size() > 0) {
                TextItem entry = (TextItem) this.entries.elementAt(this.selectedIndex);
                buttonWidth = BitmapFont.arialFont.getStringWidth(entry.text) + 17;
            } else if (this.centerCommand != null) {
                buttonWidth = BitmapFont.arialFont.getStringWidth(this.centerCommand.text) + 17;
            }

            int buttonY = this.y + this.height - 20;
            // A tap on the button runs the command; a tap elsewhere in the footer band selects the
            // previous or next option.
            if (this.centerCommand != null && GameCanvas.isPointerInRect(GameCanvas.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
                this.centerCommand.target.perform();
            } else if (GameCanvas.isPointerInRect(this.x, buttonY, this.width, 20)) {
                // a tap left or right of the button switches the option
                int offset;
                // offset is how far left of centre the press was: with width 60, a press 40 px
                // left gives 40 > 30 and picks the previous option.
                if ((offset = GameCanvas.centerX - GameCanvas.pointerPressX) > buttonWidth / 2) {
                    this.moveSelection(-1);
                } else if (offset < -buttonWidth / 2) {
                    this.moveSelection(1);
                }
            }
        }

        super.handleInput();
    }
}
