/*
 * Keeps one shared chat box that draws a strip of tabs with a scrolling input line, plus static
 * helpers that paint framed panels, tiled frames, leaf bars, labels, avatars and a bottom soft-key
 * bar from Assets images and BitmapFont. open fixes the box's size, centered position and tab
 * width, and resets the selection. update changes the title and selection and moves scrollOffset
 * so the selected tab stays among the maxVisible visible ones. paint and paintItems draw from that
 * state, and paintItems also steps a marquee on each call, so scrollPos and scrollDir carry over
 * between frames. Each row of Assets.regionTable is read as source x, source y, width and height
 * of an image region.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import main.GameCanvas;

public final class ChatBox
{

    /**
     * Only assigned inside getInstance, which creates it on first use; every caller then shares
     * this one box.
     */
    private static ChatBox instance;

    // Chat box state
    private int width;
    private int height;
    private String text = "";
    private int itemCount;
    /**
     * Top-left corner, set by open so the box is centered on GameCanvas.centerX and centerY.
     */
    private int x, y;

    // Chat item display state
    private int textWidth;
    /**
     * Marquee step per paint: -1 slides the input text left, 1 slides it right, and 0 means the
     * text fits.
     */
    private int scrollDir = -1;
    /**
     * Current horizontal shift of the input text, kept between minus the overflow distance and 0.
     */
    private int scrollPos = 0;
    /**
     * Also used as the Inbox tab index whose input paintItems shows.
     */
    public int selectedIndex;
    /**
     * Index of the first tab drawn; tabs before it are scrolled out of view.
     */
    public int scrollOffset = 0;
    /**
     * Number of tabs that fit when each extra tab adds 10 px after the first tab's textWidth.
     */
    public int maxVisible;

    /**
     * Static, so it reads Assets.instance when ChatBox is first loaded, and Assets.instance must
     * already be set by then. Frames 4 and 5 are the left and right tab corners in paintItems.
     */
    private static SpriteSheet icon = new SpriteSheet(Assets.instance.ribbonImage, 8, 8);

    public static ChatBox getInstance()
    {
        if (instance == null)
        {
            instance = new ChatBox();
        }
        return instance;
    }

    /**
     * Draws the arrow image unchanged to the left of the span and turned 180 degrees to the right
     * of it. For example, x 50, width 100 and offset 4 put the left arrow at 41 and the right one
     * at 154.
     */
    public static void drawSideArrows(Graphics g, int x, int y, int width, int offset)
    {
        Image arrowImg = Assets.instance.arrowImage;
        int arrowW = arrowImg.getWidth();
        int arrowH = arrowImg.getHeight();
        int leftX = x - offset - 5;
        int rightX = x + width + offset;
        g.drawRegion(arrowImg, 0, 0, arrowW, arrowH, Sprite.TRANS_NONE, leftX, y, 20);
        g.drawRegion(arrowImg, 0, 0, arrowW, arrowH, Sprite.TRANS_ROT180, rightX, y, 20);
    }

    /**
     * Opens a new chat/message box.
     *
     * @param msgText The main message text.
     * @param boxWidth The width of the content area.
     * @param boxHeight The height of the content area.
     * @param itemCount Number of additional sub-items.
     */
    public final void open(String msgText, int boxWidth, int boxHeight, int itemCount)
           {
        this.text = msgText;
        this.width = boxWidth;
        this.height = boxHeight;
        this.itemCount = itemCount;
        // Tab width is the title's width plus 10, at least 40: a 20-px title gives 40 and a 50-px
        // title gives 60.
        this.textWidth = 10 + BitmapFont.arialFont.getStringWidth(msgText);
        if (this.textWidth < 40)
        {
            this.textWidth = 40;
        }
        this.x = GameCanvas.centerX - this.width / 2;
        this.y = GameCanvas.centerY - this.height / 2;
        this.selectedIndex = 0;
        // For example, boxWidth 176 and textWidth 40 give 13 tabs. A title wider than the box
        // makes this zero or negative, which skips the forward-scroll step in update.
        this.maxVisible = (boxWidth - this.textWidth) / 10;
        this.scrollOffset = 0;
    }

    /**
     * Updates the main text and selected index of the box.
     */
    public final void update(String msgText, int selIndex)
    {
        this.text = msgText;
        // textWidth only grows here, so tabs keep the widest title seen since open, and maxVisible
        // is recomputed only when it grows.
        int newTextWidth = BitmapFont.arialFont.getStringWidth(this.text) + 10;
        if (newTextWidth > this.textWidth)
        {
            this.textWidth = newTextWidth;
            this.maxVisible = (this.width - this.textWidth) / 10;
        }
        this.selectedIndex = selIndex;

        // Scrolls forward so the selection becomes the last visible tab: maxVisible 5 and
        // selection 7 give offset 3, which shows tabs 3 to 7.
        if (this.selectedIndex >= this.maxVisible && this.maxVisible > 0)
        {
            this.scrollOffset = this.selectedIndex - (this.maxVisible - 1);
        }
        // Scrolls back when the selection moves left of the window, making it the first visible
        // tab.
        if (this.selectedIndex < this.scrollOffset)
        {
            this.scrollOffset = this.selectedIndex;
        }
    }

    /**
     * Sets the number of items.
     */
    public final void setCount(int count)
    {
        // Layout values such as maxVisible and the tab positions are not recomputed.
        this.itemCount = count;
    }

    /**
     * Renders the main chat box with text and optional sub-items.
     */
    public final void paint(Graphics g)
    {
        // Removes any translation and restores a full-screen clip, so the absolute x and y below
        // land where open placed them.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // The title plate is the text width plus 20, at least 100 px.
        int titleWidth = BitmapFont.arialFont.getStringWidth(this.text) + 20;
        if (titleWidth < 100)
        {
            titleWidth = 100;
        }

        drawFramedRect(g, this.x + this.width / 2 - titleWidth / 2, this.y, titleWidth, 17, 15840610, 13399842);
        BitmapFont.drawBoldText(g, this.text, this.x + this.width / 2, this.y + 2, 10241037, 16640197, 1);

        // Numbered buttons appear only for two or more items. They are stacked 21 px apart,
        // centered vertically on the box and placed 30 px left of it; for example, 3 items start
        // at y + height/2 - 30.
        if (this.itemCount > 1)
        {
            int totalItemHeight = this.itemCount * 20;
            int startY = this.y + this.height / 2 - totalItemHeight / 2;

            for (int i = 0; i < this.itemCount; i++)
            {
                int itemY = startY + i * 20 + i + 1;
                if (i == this.selectedIndex)
                {
                    drawFramedRect(g, this.x - 30, itemY, 50, 20, 15203124, 5976064);
                }
                else
                {
                    drawFramedRect(g, this.x - 30, itemY, 50, 20, 16485684, 5976064);
                }
                // Each button shows its zero-based index.
                BitmapFont.drawShadowText(g, new StringBuffer().append(i).toString(), this.x - 15, itemY + 2, 16776960, 0, 1);
            }
        }

        // The body frame is drawn after the plate and overlaps it from 15 px down. The strip
        // filled next, in the plate color, covers the frame's top edge under the plate so the two
        // join.
        drawTiledFrame(g, this.x, this.y + 15, this.width, this.height - 12, 7);
        g.setColor(15840610);
        g.fillRect(this.x + this.width / 2 - titleWidth / 2 + 1, this.y + 15, titleWidth - 1, 5);
    }

    public static void drawLeafBar(Graphics g, int x, int y, int width, boolean bordered)
    {
        // Rounds width/10 to the nearest whole number, where a remainder of 5 or more rounds up,
        // and never goes below 3: 34 gives 3 and 36 gives 4.
        int cols = width / 10 + (width % 10 < 5 ? 0 : 1);
        if (cols < 3)
        {
            cols = 3;
        }

        // Region 8 starts the bar, region 9 repeats in the middle and region 10 ends it.
        Assets.instance.drawLeaf(g, x, y, 8);
        for (int i = 1; i < cols - 1; i++)
        {
            Assets.instance.drawLeaf(g, x + i * Assets.regionTable[9][2], y, 9);
        }
        Assets.instance.drawLeaf(g, x + (cols - 1) * Assets.regionTable[10][2], y, 10);

        if (bordered)
        {
            g.setColor(11361554);
            // Two nested outlines, the inner one inset by 1 px on each side.
            g.drawRect(x, y, cols * Assets.regionTable[8][2] - 1, Assets.regionTable[8][3] - 2);
            g.setColor(16055035);
            g.drawRect(x + 1, y + 1, cols * Assets.regionTable[8][2] - 3, Assets.regionTable[8][3] - 4);
        }
    }

    public static void drawTiledBox(Graphics g, int x, int y, int w, int h, int frameIndex, boolean panelTiles)
    {
        // Tiles one region over w by h, cropping the last column and row so the fill ends exactly
        // at x+w and y+h. panelTiles picks panelImage; otherwise leafImage is used.
        int frameW = Assets.regionTable[frameIndex][2];
        int frameH = Assets.regionTable[frameIndex][3];
        Image img = Assets.instance.panelImage;
        if (!panelTiles)
            img = Assets.instance.leafImage;

        boolean clipY = false;
        for (int startY = y; startY < y + h; startY += frameH)
        {
            // On the last row, the tile height shrinks to what remains and the loop stops after
            // this row.
            if (startY + frameH > y + h)
            {
                frameH = y + h - startY;
                clipY = true;
            }

            boolean clipX = false;
            // Reset because the previous row's last tile may have been cropped.
            frameW = Assets.regionTable[frameIndex][2];
            for (int startX = x; startX < x + w; startX += frameW)
            {
                // For example, w 50 with 16-px tiles draws three full tiles and then one 2-px
                // tile, after which the row ends.
                if (startX + frameW > x + w)
                {
                    frameW = x + w - startX;
                    clipX = true;
                }

                g.drawRegion(img, Assets.regionTable[frameIndex][0], Assets.regionTable[frameIndex][1], frameW, frameH, Sprite.TRANS_NONE, startX, startY, 0);
                if (clipX)
                    break;
            }

            if (clipY)
                break;
        }
    }

    public static void drawTiledFrame(Graphics g, int x, int y, int width, int height, int frameIndex)
    {
        // Each count rounds up when the remainder is at least half a tile minus 1. With 16-px
        // tiles, width 100 (remainder 4) gives 6 columns, or 96 px, while width 105 (remainder 9)
        // gives 7, or 112 px. Tiles are not cropped, so the frame may be slightly narrower or
        // wider than requested.
        int cols = width / Assets.regionTable[frameIndex][2] + (width % Assets.regionTable[frameIndex][2] < Assets.regionTable[frameIndex][2] / 2 - 1 ? 0 : 1);
        int rows = height / Assets.regionTable[frameIndex][3] + (height % Assets.regionTable[frameIndex][3] < Assets.regionTable[frameIndex][3] / 2 - 1 ? 0 : 1);

        for (int i = 0; i < cols; i++)
        {
            for (int j = 0; j < rows; j++)
            {
                g.drawRegion(Assets.instance.panelImage, Assets.regionTable[frameIndex][0], Assets.regionTable[frameIndex][1], Assets.regionTable[frameIndex][2], Assets.regionTable[frameIndex][3], Sprite.TRANS_NONE, x + i * Assets.regionTable[frameIndex][2], y + j * Assets.regionTable[7][3], 0);
            }
        }

        // The outline color is set only for frames 7 and 2; any other index keeps the color last
        // set on g.
        if (frameIndex == 7)
        {
            g.setColor(13203757);
        }
        if (frameIndex == 2)
        {
            g.setColor(14457150);
        }

        // Border width is rounded down to an even number
        g.drawRect(x, y, ((cols * Assets.regionTable[frameIndex][2] - 1) / 2) << 1, rows * Assets.regionTable[frameIndex][3] - 1);
    }

    /**
     * Renders the tab strip and the selected chat entry.
     */
    public final void paintItems(Graphics g)
    {
        // Uses absolute coordinates again, as in paint.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        drawTiledFrame(g, this.x, this.y, this.width, this.height, 7);

        int i = 0;
        // Draws the tabs left of the selection, from scrollOffset upward, each shifted 10 px right
        // so it overlaps the one before.
        for (int idx = this.scrollOffset; idx < this.selectedIndex; idx++)
        {
            i = idx - this.scrollOffset;
            icon.drawFrame(4, this.x + 9 + i * 10, this.y + 3, 0, g);
            g.setColor(16240268);
            g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, this.textWidth - 1, 10);
            g.setColor(14522675);
            g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 1);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 8 + this.textWidth + i * 10, this.y + 11, 1, this.y + 11);
        }

        // End of the visible window; when fewer than maxVisible items exist, all of them are
        // drawn.
        int lastIdx = this.itemCount;
        if (lastIdx >= this.maxVisible)
            lastIdx = this.maxVisible + this.scrollOffset;

        // Tabs right of the selection are drawn from the far end back toward it, so the selected
        // tab is painted last and sits over its neighbours on both sides.
        for (int idx = lastIdx - 1; idx >= this.selectedIndex; idx--)
        {
            i = idx - this.scrollOffset;
            drawFramedRect(g, this.x + 9 + i * 10, this.y + 3, this.textWidth - 1, 10, 16240268, 14522675);

            if (idx == this.selectedIndex)
            {
                icon.drawFrame(4, this.x + 9 + i * 10, this.y + 3, 0, g);
            }

            // Right corner of each tab, textWidth - 8 px from the tab's left edge.
            icon.drawFrame(5, this.x + 9 + this.textWidth - 8 + i * 10, this.y + 3, 0, g);

            g.setColor(16240268);
            g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 8);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, this.textWidth - 1, 7);
            g.setColor(14522675);
            g.fillRect(this.x + 17 + i * 10, this.y + 3, this.textWidth - 16, 1);
            g.fillRect(this.x + 9 + i * 10, this.y + 11, 1, this.y + 11);
            g.fillRect(this.x + 8 + this.textWidth + i * 10, this.y + 11, 1, this.y + 11);
        }

        drawTiledFrame(g, this.x + 9, this.y + 18, this.width - 16, this.height - 31, 2);
        g.setColor(16240268);
        // Once the right-hand loop has run, i holds the selected tab's position, so this strip
        // joins that tab to the content frame below.
        g.fillRect(this.x + 10 + i * 10, this.y + 15, this.textWidth - 2, 5);
        // Centers the title on the selected tab.
        BitmapFont.drawBoldText(g, this.text, this.x + 9 + this.textWidth / 2 + (this.selectedIndex - this.scrollOffset) * 10, this.y + 3 + 10 - 7, 10241037, 16640197, 1);

        // Clips to the content area so the scrolling input is cut off at the panel edges.
        g.setClip(this.x + 3, this.y + 17, GameCanvas.screenWidth - 2 * (this.x + 3), GameCanvas.screenHeight - 2 * this.y);

        if (Inbox.getInstance().getTab(this.selectedIndex) != null && Inbox.getInstance().getTab(this.selectedIndex).input != null)
        {
            int chatMsgWidth = BitmapFont.normalFont.getStringWidth(Inbox.getInstance().getTab(this.selectedIndex).input);
            int chatScrollDist = 0;

            // Overflow distance: width 150 and a 200-px message give 70, so the text slides 70 px
            // left, one pixel per paint, and then back.
            if ((this.width - 6) < chatMsgWidth)
                chatScrollDist = chatMsgWidth - this.width + 20;

            if ((this.width - 6) < chatMsgWidth)
            {
                // A 0 left over from text that fit restarts the scrolling leftward.
                if (this.scrollDir == 0)
                    this.scrollDir = -1;

                this.scrollPos += this.scrollDir;
                // Reverses at either end, so the text swings between -chatScrollDist and 0.
                if (this.scrollPos <= -chatScrollDist || this.scrollPos == 0)
                    this.scrollDir = -this.scrollDir;
            }
            else
            {
                // The text fits, so it is pinned at the left and the marquee stops.
                this.scrollPos = 0;
                this.scrollDir = 0;
            }

            BitmapFont.drawNormalText(g, Inbox.getInstance().getTab(this.selectedIndex).input, this.x + 15 + this.scrollPos, this.y + 21, 10638336, 4);
        }

        g.setColor(14522675);
        // Zero-height rectangles serve as horizontal rules.
        g.setStrokeStyle(1);
        g.drawRect(this.x + 9, this.y + 36, this.x + this.width - 15, 0);
        g.drawRect(this.x + 9, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 46, this.x + this.width - 17, 0);
        g.setStrokeStyle(0);

        String chatInstructions = "Click ph\u00edm * \u0111\u1ec3 k\u1ebft th\u00fac chat nhanh.";
        int instructionWidth = BitmapFont.normalFont.getStringWidth(chatInstructions);
        // Centers the instruction across the panel, just above the bottom bar.
        BitmapFont.drawNormalText(g, chatInstructions, this.x + 12 + (this.width - 6 - instructionWidth) / 2, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 42, 10638336, 4);
    }

    /**
     * Fills a rounded rectangle in the first color and outlines it in the second. The shape is h +
     * 10 tall, and callers draw a frame over its lower part afterward.
     */
    private static void drawFramedRect(Graphics g, int x, int y, int w, int h, int borderColor, int fillColor)
    {
        g.setColor(borderColor);
        g.fillRoundRect(x, y, w, h + 10, 15, 15);
        g.setColor(fillColor);
        g.drawRoundRect(x, y, w, h + 10, 15, 15);
    }

    public static void drawBottomBar(Graphics g, TextItem leftText, TextItem centerText, TextItem rightText)
    {
        int yPos = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 1;
        // Uses one more tile than whole tiles fit, so the last partial tile reaches the right
        // edge.
        int startX = GameCanvas.screenWidth / Assets.regionTable[1][2] + 1;
        for (int i = 0; i < startX; i++)
        {
            Assets.instance.drawLeaf(g, i * Assets.regionTable[1][2], yPos + 1, 1);
        }
        // Text sits half a line height minus 2 below the bar top; any null item is skipped.
        yPos += (BitmapFont.arialFont.getLineHeight() >> 1) - 2;

        if (leftText != null)
            BitmapFont.drawBoldText(g, leftText.text, 5, yPos, 10241037, 16640197, 4);
        if (centerText != null)
            BitmapFont.drawBoldText(g, centerText.text, GameCanvas.centerX, yPos, 10241037, 16640197, 1);
        if (rightText != null)
            BitmapFont.drawBoldText(g, rightText.text, GameCanvas.screenWidth - 5, yPos, 10241037, 16640197, 8);
    }

    public static void drawTitledPanel(Graphics g, int x, int y, int w, int h, String title)
    {
        drawTiledFrame(g, x, y, w, h, 7);
        // Draws the title twice, 1 px apart, with the lower copy drawn first in a second color,
        // giving it a drop shadow.
        BitmapFont.drawColoredText(g, title, x + 10, y + 3, 16640197, 4);
        BitmapFont.drawColoredText(g, title, x + 10, y + 2, 10241037, 4);
    }

    public static void drawLabel(Graphics g, int x, int y, String label)
    {
        // At least 20 px wide; labels wider than 15 px get their text width plus 5.
        int w = 20;
        if (BitmapFont.arialFont.getStringWidth(label) > 15)
        {
            w = BitmapFont.arialFont.getStringWidth(label) + 5;
        }
        g.setColor(3968448);
        g.drawRect(x, y, w, 17);
        g.setColor(10216959);
        g.fillRect(x + 1, y + 1, w - 1, 16);
        BitmapFont.drawColoredText(g, label, x + 3, y + 3, 0, 20);
    }

    public static void drawRect(Graphics g, int x, int y, int w, int h, int upper, int fillColor, int borderColor)
    {
        // Fills the whole rectangle in borderColor, then the inner part inset by 1 px in
        // fillColor, leaving a 1-px border.
        g.setColor(borderColor);
        g.fillRect(x, y, w, h);
        g.setColor(fillColor);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    /**
     * Picks one of three looks. With text, it draws a single title tab over an inner frame;
     * otherwise, with options, a row of tabs with the selected one in bold; otherwise, a plain
     * rounded panel with two frames.
     */
    public static void drawTabbedPanel(Graphics g, String text, String[] options, int selected, int x, int y, int w, int h, int distance)
    {
        if (text != null)
        {
            drawTiledFrame(g, x, y, w, h, 7);
            int textWidth = 4 + BitmapFont.arialFont.getStringWidth(text);
            drawFramedRect(g, x + 10, y + 3, 10 + BitmapFont.arialFont.getStringWidth(text), 40, 16240268, 14522675);
            drawTiledFrame(g, x + 10, y + 25, w - 10, h - 38, 2);
            g.setColor(16504729);
            // A strip in the plate color covers the inner frame's top edge under the tab, so the
            // tab opens into the frame.
            g.fillRect(x + 11, y + 23, 9 + BitmapFont.arialFont.getStringWidth(text), 3);
            BitmapFont.drawBoldText(g, text, x + 12 + (textWidth >> 1), y + 15, 10241037, 16640197, 3);
        }
        else if (options != null)
        {
            drawTiledFrame(g, x, y, w, h, 7);
            int optionsCount = options.length;
            x += 10;
            int origX = x;
            int selectedHl = 0;
            int selectedHlW = 0;
            int selectedHlX = 0;
            for (int i = 0; i < optionsCount; i++)
            {
                // A 30-px option gives a 40-px tab with its text centered at x + 19; tabs are
                // placed edge to edge.
                int optWidth = 10 + BitmapFont.arialFont.getStringWidth(options[i]);
                int textStartOffset = 4 + BitmapFont.arialFont.getStringWidth(options[i]);
                drawFramedRect(g, x, y + 3, optWidth, 40, 16240268, 14522675);
                if (i == selected)
                {
                    selectedHl = y + 23;
                    selectedHlW = optWidth;
                    selectedHlX = x;
                    BitmapFont.drawBoldText(g, options[i], x + 2 + (textStartOffset >> 1), y + 15, 10241037, 16640197, 3);
                }
                else
                {
                    BitmapFont.drawColoredText(g, options[i], x + 2 + (textStartOffset >> 1), y + 15, 12477230, 3);
                }
                x += optWidth;
            }
            // The highlight strip is drawn after the inner frame, so it covers the frame's top
            // edge under the selected tab only.
            drawTiledFrame(g, origX, y + 25, w - 10, h - 38, 2);
            g.setColor(16504729);
            g.fillRect(selectedHlX + 1, selectedHl, selectedHlW - 1, 3);
        }
        else
        {
            int bubbleColor = 14830356;
            g.setColor(bubbleColor);
            g.fillRoundRect(x, y, w, h, 15, 15);
            drawTiledFrame(g, x, y, w, h, 7);
            drawTiledFrame(g, x + 10, y + 3, w - 6, h - 6, 2);
        }
    }

    public static void drawBackground(Graphics g)
    {
        // Fills the top edge with region 1 turned by TRANS_MIRROR_ROT180, adding one extra tile to
        // reach the right edge.
        int tiles = GameCanvas.screenWidth / Assets.regionTable[1][2] + 1;
        for (int i = 0; i < tiles; i++)
        {
            g.drawRegion(Assets.instance.panelImage, Assets.regionTable[1][0], Assets.regionTable[1][1], Assets.regionTable[1][2], Assets.regionTable[1][3], Sprite.TRANS_MIRROR_ROT180, i * Assets.regionTable[1][2], 0, 0);
        }
    }

    public static void drawAvatar(Graphics g, int x, int y, int iconAva)
    {
        g.drawImage(Assets.instance.buttonImage, x, y, 0);
        // The frame is drawn 5 px right and 3 px down from the button's corner.
        Assets.instance.smallSprite.drawFrame(iconAva, x + 5, y + 3, 0, g);
    }

    public static void drawAvatarSmall(Graphics g, int x, int y, int iconAva)
    {
        g.drawImage(Assets.instance.buttonImage, x, y, 0);
        Assets.instance.drawPanel(g, iconAva, x + 5, y + 3, 0);
    }

    public static void drawPlayerStats(Graphics g, int x, int y, int w, int h, Pot data)
    {
        // The box spans screen y 5 to 104, with text rows at 20, 35, 50 and 65.
        drawTiledBox(g, x, 5, w, 100, 7, true);
        g.setColor(11361553);
        g.drawRect(x, 5, w - 1, 99);
        x = x + 5;

        BitmapFont.drawColoredText(g, data.crop.label, x, 20, 10241037, 0);
        BitmapFont.drawColoredText(g, new StringBuffer().append("S\u1ee9c s\u1ed1ng: ").append(data.crop.stat3).toString(), x, 35, 10241037, 0);
        BitmapFont.drawColoredText(g, new StringBuffer().append("S\u1ee9c chi\u1ebfn \u0111\u1ea5u: ").append(data.crop.stat4).toString(), x, 50, 10241037, 0);
        BitmapFont.drawColoredText(g, "C\u01b0\u1eddng h\u00f3a: ", x, 65, 10241037, 0);
        // A stat1 of 0 draws no icon; 67 picks icon frame 0 and any other value picks frame 1.
        if (data.crop.stat1 != 0)
        {
            Assets.instance.iconSprite.drawFrameCentered(data.crop.stat1 == 67 ? 0 : 1, x + 70, 72, 0, g);
        }
    }

    public static void drawSlotIcon(Graphics g, int x, int y, int fill)
    {
        // Region 19 is the empty slot; a positive fill adds region 19 + fill, inset by 1 px.
        Assets.instance.drawFont(g, x, y, 19);
        if (fill > 0)
            Assets.instance.drawFont(g, x + 1, y + 1, fill + 19);
    }

}
