/*
 * Loads the game's images once, by numeric id through ImageLoader, into a single object created
 * when the class initializes, and offers small helpers that draw from them. Loaded images are kept
 * as plain Image fields, as frame arrays, or wrapped in SpriteSheet objects together with two size
 * numbers; a few fields end up as second names for objects loaded earlier. drawLeaf and drawFont
 * copy rectangles listed in regionTable out of leafImage or fontImage, and the other draw helpers
 * forward to a sprite sheet. Building the object also writes several static image fields,
 * including one slot of an array owned by TwinklingStar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Assets {
    /**
     * Built during static initialization, which runs in text order, so this constructor finishes
     * before regionTable below is assigned; the constructor must therefore not read regionTable.
     */
    public static Assets instance = new Assets();
    public Image[] ballFrames;
    public Image coinImage;
    public Image diamondImage;
    public Image eggImage;
    public Image gemImage;
    public Image heartImage;
    public Image[] treeFrames;
    public Image jewelImage;
    public Image[] keyFrames;
    public Image lampImage;
    public Image moonImage;
    public Image nestImage;
    public Image orbImage;
    public Image petalImage;
    public Image rockImage;
    public Image starImage;
    public Image tailImage;
    public Image upImage;
    public Image vineImage;
    public Image checkboxImage;
    public Image yarnImage;
    public Image zoneImage;
    public Image ashImage;
    public Image panelImage;
    private SpriteSheet cursorSprite;
    private SpriteSheet selectSprite;
    public SpriteSheet cloudSprite2;
    public SpriteSheet iconSprite;
    public SpriteSheet smallSprite;
    public Image grassImage;
    public Image hatImage;
    public Image decorTileImage;
    public Image jadeImage;
    public Image hillImage;
    public Image leafImage;

    // Source rectangles {x, y, width, height} used by drawLeaf and drawFont
    public static int[][] regionTable = new int[][]{
            {0, 0, 27, 21},
            {27, 0, 43, 21},
            {70, 0, 19, 19},
            {0, 21, 8, 9},
            {0, 30, 8, 9},
            {8, 21, 38, 21, 4},
            {46, 21, 32, 33},
            {78, 19, 19, 19},
            {0, 42, 10, 18},
            {10, 42, 10, 18},
            {20, 42, 10, 18},
            {0, 0, 6, 21},
            {6, 0, 6, 21},
            {0, 42, 30, 18},
            {78, 38, 7, 13},
            {85, 38, 7, 13},
            {27, 2, 19, 19},
            {18, 0, 24, 24},
            {0, 0, 18, 18},
            {0, 18, 17, 18},
            {0, 36, 16, 15},
            {16, 36, 16, 15},
            {32, 36, 16, 15}
    };

    public Image nutImage;
    public Image oakImage;
    public Image[] pipeFrames;
    public SpriteSheet worldSprite;
    public SpriteSheet[] largeSprites;
    public Image groundTileImage;
    public SpriteSheet dotSprite;
    public SpriteSheet circleSprite;
    public SpriteSheet sparkSprite;
    public SpriteSheet tileSprite;
    public SpriteSheet stoneSprite;
    /**
     * Static, yet set by the constructor; like backgroundImage, leafSheet, petalSheet and
     * birdSheet it has no initializer, because one would run after instance is created and
     * overwrite the loaded image. Each new Assets also replaces these shared values.
     */
    public static Image titleImage;
    public static Image logoImage;
    public Image buttonImage;
    public Image arrowImage;
    public Image menuImage;
    public SpriteSheet pauseSprite;
    public Image soundOnImage;
    public Image soundOffImage;
    public static Image backgroundImage;
    public SpriteSheet playSprite;
    public SpriteSheet helpSprite;
    public Image ribbonImage;
    public SpriteSheet panelSprite2;
    /**
     * Instance field initializers run before the constructor body, so fontImage is loaded before
     * the images the constructor loads.
     */
    public Image fontImage = ImageLoader.load(34);
    // Names the other screens use for images loaded above
    public Image iconImage;
    public Image cardImage;
    public Image tableImage;
    public Image groundTile;
    public Image chipImage;
    public SpriteSheet itemFrames;
    public SpriteSheet effectCoin;
    public SpriteSheet knockoutSprite;
    // Strips of the falling leaves, petals and birds (Particle)
    public static Image leafSheet;
    public static Image petalSheet;
    public static Image birdSheet;

    static {
        // Stone descriptions, not used by this class
        String[] stoneDescriptions = {"Lam th\u1ea1ch l\u00e0 1 lo\u1ea1i \u0111\u00e1 k\u1ebft tinh t\u1eeb kho\u00e1ng ch\u1ea5t c\u1ee7a tr\u1eddi.\nC\u01b0\u1eddng h\u00f3a gi\u00fap ti\u00eau di\u1ec7t chim s\u01a1n ca, \u0111\u1ea1i b\u00e0ng, ph\u01b0\u1ee3ng ho\u00e0ng, b\u01b0\u1edbm ma.",
                "H\u1ed3ng th\u1ea1ch l\u00e0 1 lo\u1ea1i \u0111\u00e1 k\u1ebft tinh t\u1eeb kho\u00e1ng ch\u1ea5t c\u1ee7a tr\u1eddi.\nC\u01b0\u1eddng h\u00f3a gi\u00fap ti\u00eau di\u1ec7t s\u00e2u, chim ru\u1ed3i, ch\u00e0o m\u00e0o, r\u1ed3ng, h\u1ed3ng h\u1ea1c."};
    }

    /**
     * Each load call takes an image id; the calls need not follow field order, but a field that
     * reuses another object, such as stoneSprite with iconImage or the four aliases at the end,
     * must come after the load it reuses.
     */
    public Assets() {
        leafImage = ImageLoader.load(50);
        buttonImage = ImageLoader.load(44);
        arrowImage = ImageLoader.load(63);
        menuImage = ImageLoader.load(70);
        pauseSprite = new SpriteSheet(ImageLoader.load(68), 23, 21);
        soundOnImage = ImageLoader.load(1);
        soundOffImage = ImageLoader.load(2);
        backgroundImage = ImageLoader.load(69);
        helpSprite = new SpriteSheet(ImageLoader.load(33), 13, 12);
        playSprite = new SpriteSheet(ImageLoader.load(47), 23, 21);
        ribbonImage = ImageLoader.load(58);
        panelSprite2 = new SpriteSheet(ImageLoader.load(78), 58, 42);
        worldSprite = new SpriteSheet(ImageLoader.load(67), 77, 70);
        // Two sheets with different sizes, reached by index 0 or 1.
        largeSprites = new SpriteSheet[2];
        largeSprites[0] = new SpriteSheet(ImageLoader.load(76), 40, 53);
        largeSprites[1] = new SpriteSheet(ImageLoader.load(77), 46, 30);
        groundTileImage = ImageLoader.load(11);
        // Created but not kept
        new SpriteSheet(ImageLoader.load(31), 13, 15);
        dotSprite = new SpriteSheet(ImageLoader.load(9), 14, 14);
        circleSprite = new SpriteSheet(ImageLoader.load(10), 14, 14);
        sparkSprite = new SpriteSheet(ImageLoader.load(66), 7, 7);
        iconImage = ImageLoader.load(30);
        stoneSprite = new SpriteSheet(iconImage, 16, 16);
        tileSprite = new SpriteSheet(ImageLoader.load(28), 32, 32);
        itemFrames = new SpriteSheet(ImageLoader.load(39), 31, 31);
        nutImage = ImageLoader.load(4);
        titleImage = ImageLoader.load(45);
        logoImage = ImageLoader.load(75);
        oakImage = ImageLoader.load(3);
        hillImage = ImageLoader.load(13);
        decorTileImage = ImageLoader.load(12);
        jadeImage = ImageLoader.load(42);
        leafSheet = ImageLoader.load(5);
        smallSprite = new SpriteSheet(ImageLoader.load(51), 21, 21);
        lampImage = ImageLoader.load(48);
        jewelImage = ImageLoader.load(57);
        rockImage = ImageLoader.load(0);
        // Slots 0 and 2 are filled here, slots 3 and 1 further down; all four are set before the
        // constructor returns.
        treeFrames = new Image[4];
        treeFrames[0] = ImageLoader.load(71);
        treeFrames[2] = ImageLoader.load(74);
        starImage = ImageLoader.load(23);
        tailImage = ImageLoader.load(24);
        upImage = ImageLoader.load(21);
        vineImage = ImageLoader.load(22);
        birdSheet = ImageLoader.load(60);
        checkboxImage = ImageLoader.load(54);
        zoneImage = ImageLoader.load(61);
        ashImage = ImageLoader.load(62);
        yarnImage = ImageLoader.load(6);
        panelImage = ImageLoader.load(53);
        // Writes into an array held by TwinklingStar, which must already exist with at least one
        // slot when Assets is built, otherwise this line throws.
        TwinklingStar.frameImages[0] = ImageLoader.load(37);
        grassImage = ImageLoader.load(20);
        hatImage = ImageLoader.load(18);
        treeFrames[3] = ImageLoader.load(73);
        ballFrames = new Image[3];
        ballFrames[0] = ImageLoader.load(25);
        ballFrames[1] = ImageLoader.load(26);
        ballFrames[2] = ImageLoader.load(27);
        coinImage = ImageLoader.load(19);
        diamondImage = ImageLoader.load(17);
        treeFrames[1] = ImageLoader.load(72);
        petalSheet = ImageLoader.load(46);
        gemImage = ImageLoader.load(52);
        heartImage = ImageLoader.load(32);
        keyFrames = new Image[4];
        keyFrames[0] = ImageLoader.load(35);
        keyFrames[1] = ImageLoader.load(36);
        keyFrames[2] = ImageLoader.load(37);
        keyFrames[3] = ImageLoader.load(38);
        eggImage = ImageLoader.load(49);
        orbImage = ImageLoader.load(56);
        moonImage = ImageLoader.load(7);
        nestImage = ImageLoader.load(15);
        petalImage = ImageLoader.load(55);
        chipImage = ImageLoader.load(8);
        selectSprite = new SpriteSheet(ImageLoader.load(59), 17, 17);
        cursorSprite = new SpriteSheet(ImageLoader.load(14), 33, 30);
        cloudSprite2 = new SpriteSheet(ImageLoader.load(16), 21, 21);
        iconSprite = new SpriteSheet(ImageLoader.load(43), 20, 15);
        // Slots do not follow id order: slots 0 to 3 receive ids 40, 64, 41 and 65.
        pipeFrames = new Image[4];
        pipeFrames[0] = ImageLoader.load(40);
        pipeFrames[1] = ImageLoader.load(64);
        pipeFrames[2] = ImageLoader.load(41);
        pipeFrames[3] = ImageLoader.load(65);
        cardImage = ImageLoader.load(29);
        // Each alias holds a reference to the same object as the field on its right, not a copy,
        // and keeps pointing at the old object if that field is later reassigned.
        tableImage = menuImage;
        groundTile = zoneImage;
        effectCoin = dotSprite;
        knockoutSprite = circleSprite;
    }

    /**
     * Copies row index of regionTable, read as {x, y, width, height}, from leafImage to (x, y)
     * with no transform and anchor 0, which MIDP treats as top-left; e.g. index 2 copies the 19 by
     * 19 area at (70, 0). Only the first four values of a row are read, and index must be 0 to 22.
     */
    public final void drawLeaf(Graphics graphics, int x, int y, int index) {
        graphics.drawRegion(leafImage, regionTable[index][0], regionTable[index][1], regionTable[index][2], regionTable[index][3], 0, x, y, 0);
    }

    /**
     * Uses the same rows as drawLeaf, so one index picks the same rectangle, but in fontImage.
     */
    public final void drawFont(Graphics graphics, int x, int y, int index) {
        graphics.drawRegion(fontImage, regionTable[index][0], regionTable[index][1], regionTable[index][2], regionTable[index][3], 0, x, y, 0);
    }

    /**
     * Ignores frame and anchor: always draws frame 0 of cursorSprite with 0 as the fourth
     * argument.
     */
    public final void drawCursor(Graphics graphics, int frame, int x, int y, int anchor) {
        cursorSprite.drawFrame(0, x, y, 0, graphics);
    }

    /**
     * Forwards frame but not anchor, passing 0 in its place.
     */
    public final void drawSelect(Graphics graphics, int frame, int x, int y, int anchor) {
        selectSprite.drawFrame(frame, x, y, 0, graphics);
    }

    /**
     * Draws from cloudSprite2 and forwards both frame and anchor.
     */
    public final void drawPanel(Graphics graphics, int frame, int x, int y, int anchor) {
        cloudSprite2.drawFrame(frame, x, y, anchor, graphics);
    }
}
