/*
 * Draws text from bitmap font resources. The constructor reads each .fnt file's metrics, character
 * map, per-character widths and PNG glyph pages, and packs the glyphs into source rectangles.
 * drawString measures the text, resolves the anchor, and copies each glyph through a clip
 * rectangle from pages recolored to the Graphics color; up to ten recolored page sets are cached
 * and the least recently used one is replaced. Static helpers draw with shared fonts or TextDrawer
 * wrappers, and splitText, wrapText and splitByDelimiter break strings into lines by measured
 * width or by a delimiter.
 */
package unnamed;

public final class BitmapFont {

    public static unnamed.BitmapFont normalFont;

    public static unnamed.BitmapFont arialFont;

    /**
     * TextDrawer over arialFont; drawShadowText and measureWidth both go through it.
     */
    public static unnamed.TextDrawer fontRenderer;

    private static unnamed.TextDrawer largeFont;

    private static unnamed.TextDrawer numberFont;

    /**
     * Kept so loadPages can reopen the same resource to build recolored pages.
     */
    private String resourcePath;

    /**
     * Pages as stored in the resource, used when the drawing color is 0.
     */
    private javax.microedition.lcdui.Image[] pageImages;

    /**
     * Pages the next glyph draw reads from: either pageImages or one of the cached recolored sets.
     */
    private javax.microedition.lcdui.Image[] currentPages;

    private int lineHeight;

    private int ascent;

    private int spacing;

    private int descent;

    private int spaceWidth;

    private int pageCount;

    /**
     * Color that currentPages already matches. It starts at 0, which agrees with currentPages
     * starting as pageImages, so an unchanged color skips the cache lookup.
     */
    private int lastColor;

    private int reserved;

    /**
     * Byte offset of the page-count byte inside the resource; loadPages skips straight to it.
     */
    private int pagesOffset;

    /**
     * Characters the font contains; a character's index here also indexes charWidths, charX, charY
     * and charPage.
     */
    private String charMap;

    private int[] charWidths;

    private int[] charX;

    private int[] charY;

    private int[] charPage;

    /**
     * Grows on every cache hit or fill, so comparing colorLastUse values orders the slots by last
     * use.
     */
    private int colorClock;

    private int[] colorLastUse;

    /**
     * Color held by each cache slot. A 0 marks an empty slot, and it never matches a real key
     * because color 0 bypasses the cache.
     */
    private int[] colorKeys;

    private javax.microedition.lcdui.Image[][] colorPages;

    /**
     * First font whose constructor finishes reading; it is set only while still null.
     */
    private static unnamed.BitmapFont instance;

    static {
        // arialFont is built first, so it becomes instance when its resource loads.
        arialFont = new unnamed.BitmapFont("/arialFont.fnt");
        fontRenderer = new unnamed.TextDrawer(arialFont);
        normalFont = new unnamed.BitmapFont("/arialNormalFont.fnt");
        largeFont = new unnamed.TextDrawer(new unnamed.BitmapFont("/large.fnt"));
        numberFont = new unnamed.TextDrawer(new unnamed.BitmapFont("/font_number.fnt"));
    }

    /**
     * Draws with numberFont in yellow, outlined in a fixed brown-red color.
     */
    public static void drawYellowText(javax.microedition.lcdui.Graphics graphics, String text,
            int x, int y, int align) {
        graphics.setColor(0xFFFF00);
        numberFont.drawOutlined(graphics, 0x713624, text, x, y, align);
    }

    public static void drawColoredText(javax.microedition.lcdui.Graphics graphics, String text,
            int x, int y, int color, int align) {
        graphics.setColor(color);
        arialFont.drawAt(graphics, text, x, y, align);
    }

    public static void drawNormalText(javax.microedition.lcdui.Graphics graphics, String text,
            int x, int y, int color, int align) {
        graphics.setColor(color);
        normalFont.drawAt(graphics, text, x, y, align);
    }

    public static void drawShadowText(javax.microedition.lcdui.Graphics graphics, String text,
            int x, int y, int color, int outlineColor, int align) {
        graphics.setColor(color);
        fontRenderer.drawOutlined(graphics, outlineColor, text, x, y, align);
    }

    /**
     * Draws with largeFont in a fixed red fill outlined in white.
     */
    public static void drawHighlightText(javax.microedition.lcdui.Graphics graphics, String text,
            int x, int y, int width, int align, int mode) {
        graphics.setColor(0xFA0402);
        largeFont.drawOutlined(graphics, 0xFFFFFF, text, x, y, align);
    }

    /**
     * The shadow copy is drawn one pixel lower first, so the main color is painted over it.
     */
    public static void drawBoldText(javax.microedition.lcdui.Graphics graphics, String text,
            int x, int y, int color, int shadowColor, int align) {
        drawColoredText(graphics, text, x, y + 1, shadowColor, align);
        drawColoredText(graphics, text, x, y, color, align);
    }

    private BitmapFont(String resourcePath) {
        this(resourcePath, 10);
    }

    /**
     * Reads the resource in this order: one skipped byte, then lineHeight, ascent, spacing,
     * descent and spaceWidth bytes, a UTF character map, one width byte per character, a
     * page-count byte, and then each page as a 2-byte length followed by PNG bytes.
     */
    private BitmapFont(String resourcePath, int fontSize) {
        this.reserved = 0;
        this.pagesOffset = 0;
        this.pageCount = 0;
        this.lastColor = 0;
        try {
            java.io.InputStream inputStream = new Object().getClass()
                    .getResourceAsStream(resourcePath);
            // A missing resource is raised as an IOException so the empty catch handles it like a
            // read error. The font is then left without metrics or pages.
            if (inputStream == null) {
                throw new java.io.IOException();
            }
            java.io.DataInputStream dataInputStream = new java.io.DataInputStream(
                    inputStream);
            // This starts at the total size minus one and drops each page's length plus its 2-byte
            // prefix. If available() reports the whole resource, the result is the offset of the
            // page-count byte. For example, a 100-byte file with pages of 30 and 20 bytes gives 99
            // - 32 - 22 = 45.
            this.pagesOffset = dataInputStream.available() - 1;
            this.resourcePath = resourcePath;
            dataInputStream.readByte();
            this.lineHeight = dataInputStream.readByte();
            this.ascent = dataInputStream.readByte();
            this.spacing = dataInputStream.readByte();
            this.descent = dataInputStream.readByte();
            this.spaceWidth = dataInputStream.readByte();
            this.charMap = dataInputStream.readUTF();
            int length = this.charMap.length();
            this.charWidths = new int[length];
            this.charX = new int[length];
            this.charY = new int[length];
            this.charPage = new int[length];
            for (int ci = 0; ci < length; ci++) {
                this.charWidths[ci] = dataInputStream.readByte();
            }
            byte pageTotal = dataInputStream.readByte();
            this.pageImages = new javax.microedition.lcdui.Image[pageTotal];
            for (int pi = 0; pi < pageTotal; pi++) {
                short chunkLength;
                byte[] data = new byte[chunkLength = dataInputStream.readShort()];
                dataInputStream.readFully(data, 0, chunkLength);
                this.pageImages[pi] = javax.microedition.lcdui.Image.createImage(
                        data, 0, chunkLength);
                this.pagesOffset -= chunkLength + 2;
            }
            dataInputStream.close();
            // Drawing starts with the original pages, which matches lastColor's initial 0.
            this.currentPages = this.pageImages;
            int cursorX = 0;
            int cursorY = 0;
            int pageIndex = 0;
            int width = this.currentPages[0].getWidth();
            int height = this.currentPages[0].getHeight();
            // Glyphs are packed left to right into rows lineHeight apart. For example, on a
            // 64-pixel-wide page, widths 30, 30 and 10 land at x 0 and 30 of the first row; the
            // third would reach 70, so it starts the next row at (0, lineHeight).
            for (int ci = 0; ci < length; ci++) {
                // A negative width makes the character an alias: it copies the width and position
                // stored at that index. Those entries are read as they stand, so only an earlier
                // index carries computed positions.
                if (this.charWidths[ci] < 0) {
                    int refIndex = -this.charWidths[ci];
                    this.charWidths[ci] = this.charWidths[refIndex];
                    this.charX[ci] = this.charX[refIndex];
                    this.charY[ci] = this.charY[refIndex];
                    this.charPage[ci] = this.charPage[refIndex];
                } else {
                    if (cursorX + this.charWidths[ci] > width) {
                        cursorX = 0;
                        cursorY = cursorY + this.lineHeight;
                        // When the row passes the page height, packing moves to the top of the
                        // next page.
                        if (cursorY > height) {
                            cursorY = 0;
                            pageIndex++;
                            width = this.currentPages[pageIndex].getWidth();
                            height = this.currentPages[pageIndex].getHeight();
                        }
                    }
                    this.charX[ci] = cursorX;
                    this.charY[ci] = cursorY;
                    this.charPage[ci] = pageIndex;
                    cursorX += this.charWidths[ci];
                }
            }
            // Ten cache slots for recolored page sets, all empty at first.
            this.colorKeys = new int[10];
            this.colorLastUse = new int[10];
            this.colorPages = new javax.microedition.lcdui.Image[10][];
            if (instance == null) {
                instance = this;
            }
        } catch (java.io.IOException ioException) {
        }
    }

    /**
     * Full line advance: the glyph row height plus descent.
     */
    public final int getLineHeight() {
        return lineHeight + descent;
    }

    /**
     * Returns -1 for a character that is not in charMap.
     */
    private int indexOfChar(char c) {
        try {
            return charMap.indexOf(c);
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    private int drawAt(javax.microedition.lcdui.Graphics graphics, String text, int x, int y, int anchor) {
        return drawString(graphics, text, 0, text.length(), x, y, anchor);
    }

    /**
     * Returns the x just past the last character. Each character advances by the same amount
     * getCharWidth gives, so the result equals startX plus textWidth.
     */
    public final int drawString(javax.microedition.lcdui.Graphics graphics, String text, int offset,
            int length, int x, int y, int anchor) {
        int textWidth = getStringWidth(text, offset, length);
        // Horizontal anchor: the RIGHT bit (8) wins over HCENTER (1). For 40-pixel-wide text at x
        // 100, RIGHT starts at 60, HCENTER at 80, and anything else at 100.
        int startX = (anchor & 8) != 0
                ? (x - textWidth)
                : ((anchor & 1) != 0 ? (x - textWidth / 2) : x);
        int lineY;
        // Vertical anchor: with lineHeight 12 and y 50, BOTTOM gives 38, VCENTER 44, BASELINE y
        // minus ascent, and anything else keeps y as the top.
        if ((anchor & 0x20) != 0) {
            lineY = y - this.lineHeight;
        } else if ((anchor & 2) != 0) {
            lineY = y - this.lineHeight / 2;
        } else if ((anchor & 0x40) != 0) {
            lineY = y - this.ascent;
        } else {
            lineY = y;
        }
        // Alpha is masked off, so only the RGB part selects the cached pages.
        int colorKey = graphics.getColor() & 0xFFFFFF;

        // Reuse the page images tinted for this color, or build them into the least recently used slot.
        colorLookup:
        do {
            if (this.lastColor != colorKey) {
                this.lastColor = colorKey;
                // Color 0 uses the pages exactly as stored and never enters the cache.
                if (colorKey != 0) {
                    int slot = 0;
                    int oldest = 0x7FFFFFFF;
                    int ci = 0;
                    while (ci < this.colorKeys.length) {
                        if (this.colorKeys[ci] == colorKey) {
                            this.currentPages = this.colorPages[ci];
                            this.colorLastUse[ci] = this.colorClock++;
                            break colorLookup;
                        }
                        // Slots fill in index order, so the first empty slot ends the search and
                        // is used.
                        if (this.colorKeys[ci] == 0) {
                            slot = ci;
                            break;
                        }
                        // With every slot full, the slot with the smallest last-use stamp is
                        // chosen. For example, stamps 5, 2 and 9 pick the second slot.
                        if (this.colorLastUse[ci] < oldest) {
                            oldest = this.colorLastUse[ci];
                            slot = ci;
                        }
                        ci++;
                    }
                    // Cache miss: the pages are re-read and recolored for this color, then the
                    // chosen slot is overwritten.
                    javax.microedition.lcdui.Image[] images = this.loadPages(
                            this.resourcePath, this.pagesOffset, colorKey);
                    this.colorKeys[slot] = colorKey;
                    this.colorPages[slot] = images;
                    this.colorLastUse[slot] = this.colorClock++;
                    this.currentPages = images;
                } else {
                    this.currentPages = this.pageImages;
                }
            }
        } while (false);
        int penX = startX;
        int idx = offset;
        while (true) {
            if (idx >= offset + length) {
                return penX;
            }
            char c = text.charAt(idx);
            if (c == ' ') {
                penX += this.spaceWidth + this.spacing;
            } else {
                int charIndex;
                // A character missing from the font is drawn as a rectangle outline as wide as a
                // space.
                if ((charIndex = this.indexOfChar(c)) < 0) {
                    int boxWidth = this.spaceWidth + this.spacing;
                    graphics.drawRect(penX, lineY, boxWidth - 1, this.lineHeight - 1);
                    penX += boxWidth;
                } else {
                    int srcX = this.charX[charIndex];
                    int srcY = this.charY[charIndex];
                    int srcWidth = this.charWidths[charIndex];
                    int srcPage = this.charPage[charIndex];
                    // Glyphs sit half the descent below the anchored line top.
                    int drawY = lineY + this.descent / 2;
                    javax.microedition.lcdui.Image image = this.currentPages[srcPage];
                    int clipX = graphics.getClipX();
                    int clipY = graphics.getClipY();
                    int clipWidth = graphics.getClipWidth();
                    int clipHeight = graphics.getClipHeight();
                    // The whole page is drawn shifted so the glyph's source column lands at penX.
                    // For example, srcX 30 at penX 100 draws the page at 70.
                    int imageX = penX - srcX;
                    int imageY = drawY - srcY;
                    // The clip is narrowed to the glyph's cell so only that glyph shows, and it is
                    // restored afterwards so later drawing is not cut off.
                    graphics.clipRect(penX, drawY, srcWidth, this.lineHeight);
                    graphics.drawImage(image, imageX, imageY, javax.microedition.lcdui.Graphics.LEFT
                            | javax.microedition.lcdui.Graphics.TOP);
                    graphics.setClip(clipX, clipY, clipWidth, clipHeight);
                    penX += srcWidth + this.spacing;
                }
            }
            idx++;
        }
    }

    /**
     * Spaces and characters missing from the font both measure as spaceWidth plus spacing; every
     * other width also includes spacing.
     */
    public final int getCharWidth(char c) {
        if (c == ' ') {
            return spaceWidth + spacing;
        }
        int charIndex;
        if ((charIndex = indexOfChar(c)) < 0) {
            return spaceWidth + spacing;
        }
        return charWidths[charIndex] + spacing;
    }

    public final int getStringWidth(String text) {
        return getStringWidth(text, 0, text.length());
    }

    /**
     * Adds getCharWidth over count characters from start.
     */
    public final int getStringWidth(String text, int start, int count) {
        int width = 0;
        int idx = start;
        while (true) {
            if (idx >= start + count) {
                return width;
            }
            width += getCharWidth(text.charAt(idx));
            idx++;
        }
    }

    /**
     * Reopens the resource, skips to the page-count byte, and rebuilds each page with its PLTE
     * palette recolored toward key. A page with no PLTE chunk is left null. A read failure returns
     * the array filled so far.
     */
    private javax.microedition.lcdui.Image[] loadPages(String resourcePath, int pagesOffset, int key) {
        java.io.InputStream resourceAsStream = getClass().getResourceAsStream(
                resourcePath);
        java.io.DataInputStream dataInputStream = new java.io.DataInputStream(
                resourceAsStream);
        javax.microedition.lcdui.Image[] images = null;
        try {
            dataInputStream.skip(pagesOffset);
            byte pageTotal;
            images = new javax.microedition.lcdui.Image[pageTotal = dataInputStream.readByte()];
            for (int pi = 0; pi < pageTotal; pi++) {
                short chunkLength;
                byte[] data = new byte[chunkLength = dataInputStream.readShort()];
                dataInputStream.readFully(data, 0, chunkLength);
                if (!chunkEquals(data, 0, "")) {
                    return null;
                }
                int plteOffset;
                // The search starts at 8, just past the 8-byte PNG signature.
                if ((plteOffset = findChunk(data, 8, "PLTE")) >= 0) {
                    recolorChunk(data, plteOffset, key);
                    images[pi] = javax.microedition.lcdui.Image.createImage(data, 0,
                            chunkLength);
                }
            }
        } catch (Exception loadException) {
            // Preserve the partially-populated page table on load failure.
        } finally {
            try {
                resourceAsStream.close();
            } catch (java.io.IOException closeException) {
            }
        }
        return images;
    }

    /**
     * Walks PNG chunks from offset and returns the offset of the first chunk whose type matches.
     * It returns -1 once reading runs past the array.
     */
    private int findChunk(byte[] data, int offset, String type) {
        while (true) {
            int length;
            try {
                length = readInt32(data, offset);
                if (chunkEquals(data, offset + 4, type)) {
                    return offset;
                }
            } catch (Exception lookupException) {
                return -1;
            }
            // A chunk is a 4-byte length, a 4-byte type, its data and a 4-byte CRC. For example, a
            // 13-byte IHDR at 8 means the next chunk starts at 8 + 13 + 12 = 33.
            offset += length + 8 + 4;
        }
    }

    /**
     * Compares the low byte of each expected character with data from offset. An overrun throws,
     * which findChunk turns into -1.
     */
    private static boolean chunkEquals(byte[] data, int offset, String expected) {
        for (int ni = 0; ni < expected.length(); ni++) {
            if ((byte) expected.charAt(ni) != data[ni + offset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Big-endian 32-bit read. For example, bytes 00 00 03 00 give 768.
     */
    private static int readInt32(byte[] data, int offset) {
        return data[offset++] << 24 | data[offset++] << 16 & 0xFF0000
                | data[offset++] << 8 & 0xFF00 | data[offset] & 0xFF;
    }

    /**
     * Rewrites each palette entry from its gray level so that gray 0 becomes the target color and
     * gray 255 becomes white. It then stores a fresh CRC so the chunk stays valid PNG.
     */
    private void recolorChunk(byte[] data, int offset, int color) {
        int length = readInt32(data, offset);
        int pos = offset + 8;
        int red = color >>> 16 & 0xFF;
        int green = color >>> 8 & 0xFF;
        int blue = color & 0xFF;
        // For target 0x0080FF and gray 102: red 0 + 102*255/255 = 102, green 128 + 102*127/255 =
        // 178, blue stays 255.
        for (int n = 0; n < length / 3; n++) {
            int gray = ((data[pos] & 0xFF) + (data[pos + 1] & 0xFF) + (data[pos + 2] & 0xFF)) / 3;
            data[pos++] = (byte) (red + gray * (255 - red) / 255);
            data[pos++] = (byte) (green + gray * (255 - green) / 255);
            data[pos++] = (byte) (blue + gray * (255 - blue) / 255);
        }
        // Recompute the CRC-32 over the chunk type and data.
        int remaining = length + 4;
        int crcPos = offset + 4;
        int crc = -1;
        // This is the standard bitwise CRC-32 with the reflected polynomial 0xEDB88320, run over
        // the type and data bytes without a lookup table.
        while (remaining-- != 0) {
            int idx = (crc ^ data[crcPos++]) & 0xFF;
            for (int bit = 8; bit > 0; bit--) {
                if ((idx & 1) == 1) {
                    idx = idx >>> 1 ^ 0xEDB88320;
                } else {
                    idx >>>= 1;
                }
            }
            crc = crc >>> 8 ^ idx;
        }
        int crcValue = ~crc;
        // The CRC is written big-endian right after the chunk data.
        int writePos = offset + 8 + length;
        data[writePos++] = (byte) ((crcValue & ~0xFFFFFF) >> 24);
        data[writePos++] = (byte) (crcValue >>> 16 & 0xFF);
        data[writePos++] = (byte) (crcValue >>> 8 & 0xFF);
        data[writePos] = (byte) crcValue;
    }

    /**
     * Greedy line breaking by measured width. With every character measuring 10 and maxWidth 50 on
     * a screen at least 160 wide, "ab cd ef" overflows at the second space, so it becomes "ab cd"
     * and "ef".
     */
    public final String[] splitText(String text, int maxWidth) {
        // Screens narrower than 160 pixels get 10 extra pixels per line.
        if (main.GameCanvas.screenWidth < 160) {
            maxWidth += 10;
        }
        java.util.Vector vector = new java.util.Vector();
        int pos = 0;
        int lineStart = 0;
        int lineWidth = 0;
        int lastSpace = -1;
        while (pos < text.length()) {
            char charAt;
            if ((charAt = text.charAt(pos)) == ' ') {
                lastSpace = pos;
            }
            if ((lineWidth += getCharWidth(charAt)) <= maxWidth && charAt != '\n') {
                pos++;
                continue;
            }
            // On overflow the line ends at the last space seen, if there is one. A word with no
            // earlier space breaks at the character that overflowed, and that character begins the
            // next line. A newline always breaks where it is.
            if (charAt != '\n' && lastSpace != -1) {
                pos = lastSpace;
            }
            vector.addElement(text.substring(lineStart, pos));
            // The space or newline at the break is consumed so it starts neither line.
            if (text.charAt(pos) == ' ' || charAt == '\n') {
                pos++;
            }
            lineStart = pos;
            lineWidth = 0;
            lastSpace = -1;
        }
        // Any text left after the last break becomes the final line.
        if (pos > lineStart) {
            vector.addElement(text.substring(lineStart, pos));
        }
        String[] lines = new String[vector.size()];
        for (int ni = 0; ni < lines.length; ni++) {
            lines[ni] = (String) vector.elementAt(ni);
        }
        return lines;
    }

    /**
     * Grows a line one character at a time, measured through fontRenderer, until it exceeds
     * maxWidth, a newline follows, or the text ends. It then backs up to the end of the last word
     * before a space. For example, with 10-pixel characters and maxWidth 25, "ab cd" gives "ab"
     * and "cd".
     */
    public static String[] wrapText(String text, int maxWidth) {
        java.util.Vector vector = new java.util.Vector();
        int length;
        // Text of zero or one characters is returned as a single line without measuring.
        if ((length = text.length()) <= 1) {
            return new String[]{text};
        }
        String line = "";
        int end = 0;
        int lineStart = 0;
        do {
            // On overflow, end steps back to the character that pushed the line over.
            if (measureWidth(line) > maxWidth) {
                if (end > 0) {
                    end--;
                }
            } else {
                line = new StringBuffer(String.valueOf(line)).append(
                        text.charAt(end)).toString();
                end++;
                if (text.charAt(end) != '\n') {
                    if (end < length - 1) {
                        continue;
                    }
                    end = length - 1;
                }
            }
            if (end != length - 1 && text.charAt(end + 1) != ' ') {
                // back up to the last word boundary
                int keep = end;
                while (text.charAt(end + 1) != '\n' && (text.charAt(end + 1) != ' '
                        || text.charAt(end) == ' ')) {
                    if (end == lineStart) break;
                    end--;
                }
                // If no word boundary exists after lineStart, the break stays where the width ran
                // out.
                if (end == lineStart) {
                    end = keep;
                }
            }
            String piece;
            // A line that ended at a newline drops it.
            if ((piece = text.substring(lineStart, end + 1)).endsWith("\n")) {
                piece = piece.substring(0, piece.length() - 1);
            }
            vector.addElement(piece);
            if (end == length - 1) break;
            lineStart = end + 1;
            // Spaces after the break are skipped so the next line does not begin with them.
            while (lineStart != length - 1 && text.charAt(lineStart) == ' ') {
                lineStart++;
            }
            if (lineStart == length - 1) break;
            end = lineStart;
            line = "";
        } while (true);
        String[] result = new String[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            result[i] = (String) vector.elementAt(i);
        }
        return result;
    }

    private static int measureWidth(String text) {
        int width = 0;
        for (int idx = 0; idx < text.length(); idx++) {
            char charAt;
            // Characters at or above 0x7530 count as a fixed 20 pixels instead of being measured.
            width += (charAt = text.charAt(idx)) >= 0x7530 ? 20 : fontRenderer
                    .charWidth(charAt);
        }
        return width;
    }

    /**
     * Splits on every non-overlapping occurrence of delimiter and keeps empty pieces. For example,
     * "a,b,,c" with "," gives a, b, an empty string and c, and "a," gives a and an empty string.
     */
    public static String[] splitByDelimiter(String text, String delimiter) {
        int count = 0;
        int spare = 0;
        int delimLength = delimiter.length();
        int found = text.indexOf(delimiter, 0);
        // The first pass counts occurrences so the result array can be sized to count + 1.
        while (found != -1) {
            found = text.indexOf(delimiter, found + delimLength);
            count++;
        }
        String[] parts = new String[count + 1];
        int nextFound = text.indexOf(delimiter);
        int partStart = 0;
        int partIndex = 0;
        while (nextFound != -1) {
            parts[partIndex] = text.substring(partStart, nextFound);
            partStart = nextFound + delimLength;
            nextFound = text.indexOf(delimiter, partStart);
            partIndex++;
        }
        parts[partIndex] = text.substring(partStart, text.length());
        return parts;
    }
}
