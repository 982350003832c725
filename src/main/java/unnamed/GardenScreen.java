/*
 * Base class for the garden world screens. show builds a static background image that is shared by
 * all garden screens, and paint draws the sky, that image, then either the moon and stars or the
 * ground strip and clouds, then the birds, the subclass content, the particles and the HUD. Each
 * paint also eases the view toward targetScroll. Because scrollOffset, backgroundCache and
 * screenType are static, every garden screen sees the same values, and paint draws nothing until
 * show has built the image. The create*Button methods pair a button drawing class with an action
 * that calls back an overridable hook or the shop and warehouse openers.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.SkyGardenMidlet;

/**
 * Abstract base class for the garden screens.
 * Draws the background scene (sky, ground, clouds, birds, particles),
 * handles scrolling and builds the shared menu and inventory buttons.
 */
public abstract class GardenScreen extends Screen {

    /**
     * World codes that are compared with mode, screenType, pendingType and FarmScreen.worldType;
     * show also treats code 2 like guard when it drops the cache.
     */
    public static final byte WORLD_EDEN = 0;
    public static final byte WORLD_GUARD = 1;
    public static final byte WORLD_LOVE = 3;

    /** Current vertical scroll offset */
    public static int scrollOffset = 0;
    /** Maximum scroll offset */
    public static int maxScroll;
    /** Scroll offset the view eases to */
    public int targetScroll;

    /**
     * Cloud sprites. speed picks the ballFrames image and also sets the leftward drift of speed +
     * 1 px per frame in paint.
     */
    private Point[] clouds;
    /**
     * Bird sprites, created by initSprites with randomRange(3, 5) entries. age picks the sprite,
     * spin sets the frames between vertical steps, and mode indexes the step tables.
     */
    private Point[] birds;

    /**
     * Shared by every garden screen. initSprites and spawnParticles read its height, so they must
     * only run after buildBackground has created it.
     */
    public static Image backgroundCache;

    /**
     * World code of this screen, set once by the constructor; show copies it into screenType.
     */
    protected byte mode;

    /**
     * World code of the garden screen shown last. Actions and the menu builders pick their item
     * lists from it.
     */
    public static byte screenType;

    /**
     * World code that reloadScreen opens. -1, or any code not listed, falls to the
     * GardenMenuScreen branch.
     */
    public static byte pendingType = -1;

    /**
     * Tile sizes are read from Assets when the screen is constructed, so Assets.instance must be
     * loaded before any garden screen is created.
     */
    private int tileWidth = Assets.instance.pipeFrames[2].getWidth();
    int tileHeight = Assets.instance.pipeFrames[2].getHeight();
    int groundTileWidth = Assets.instance.groundTileImage.getWidth();
    int groundTileHeight = Assets.instance.groundTileImage.getHeight();
    private int decorTileWidth = Assets.instance.decorTileImage.getWidth();
    /**
     * Vertical bob steps for birds, indexed by Point.mode from 0 to 3. Each table sums to zero, so
     * a bird is back at its start height after every four steps.
     */
    int[] dirX = {1, -1, -1, 1};
    private int[] dirY = {-1, 1, 1, -1};

    /**
     * Set the next screen type and reload the screen.
     * @param type The screen type to navigate to
     */
    public static void setType(byte type) {
        // The type is stored first because reloadScreen reads pendingType rather than taking a
        // parameter.
        pendingType = type;
        reloadScreen();
    }

    /**
     * Opens the singleton screen for pendingType. The value stays stored, so a later call reopens
     * the same world.
     */
    public static void reloadScreen() {
        switch (pendingType) {
            case WORLD_EDEN:
                FarmScreen.getInstance().show();
                return;
            case WORLD_GUARD:
                GuardScreen.getInstance().show();
                return;
            case WORLD_LOVE:
                LoveGardenScreen.getInstance().show();
                return;
            default:
                GardenMenuScreen.getInstance().show();
                return;
        }
    }

    public GardenScreen(byte mode) {
        this.mode = mode;
    }

    @Override
    public void show() {
        // Rebuilds only when the world changes or when the cache or a sprite array is missing.
        // screenType still holds the previous screen's code here, because it is updated after this
        // block.
        if (screenType != mode || backgroundCache == null || clouds == null || birds == null) {
            // Leaving the guard screen (or code 2) drops the cache, so buildBackground paints the
            // regular scene instead of reusing the guard image.
            if (screenType == WORLD_GUARD || screenType == 2) {
                backgroundCache = null;
            }
            buildBackground();
        }
        screenType = mode;
        super.show();
        Particle.spawnParticles(SkyGardenMidlet.soundEnabled);
    }

    protected void buildBackground() {
        // Other worlds reuse an existing cached image. Guard mode always repaints because its
        // layout and height differ.
        if (backgroundCache == null || mode == WORLD_GUARD) {
            Image hillImage = Assets.instance.hillImage;
            Image grassImage = Assets.instance.grassImage;
            Image treeImage = Assets.instance.pipeFrames[0];
            // In the evening the ash image replaces the grass row, and its height then sets the
            // layout.
            if (SkyGardenMidlet.isEvening) {
                grassImage = Assets.instance.ashImage;
            }
            // Image height stacks half the grass row, two tree rows and the hill. For example,
            // grass 40, tree 30 and hill 50 give 20 + 60 + 50 = 130. Guard uses three tree rows
            // and always takes the day grass height.
            int totalHeight = (treeImage.getHeight() << 1) + hillImage.getHeight() + (grassImage.getHeight() / 2);
            if (mode == WORLD_GUARD) {
                totalHeight = (treeImage.getHeight() * 3) + hillImage.getHeight() + (Assets.instance.grassImage.getHeight() / 2);
            }
            backgroundCache = null;
            // The image is as wide as the screen, and graphics below draws into this off-screen
            // image, not onto the display.
            Graphics graphics = (backgroundCache = Image.createImage(main.GameCanvas.screenWidth, totalHeight)).getGraphics();
            int grassWidth = grassImage.getWidth();
            // Grass is tiled along the top edge, and the ground rows that follow start halfway
            // down it at baseY.
            for (int px = 0; px < main.GameCanvas.screenWidth; px += grassWidth) {
                graphics.drawImage(grassImage, px, 0, 0);
            }
            int treeHeight = treeImage.getHeight();
            int baseY = grassImage.getHeight() / 2;
            if (mode != WORLD_GUARD) {
                // Draws three ground rows from baseY across the full width, starting at x 0.
                drawGround(graphics, baseY, 3, main.GameCanvas.screenWidth, 0);
            }
            int hillY = baseY;
            // The hill band starts two tree heights below baseY.
            int bandY = baseY + (treeHeight << 1);
            if (!SkyGardenMidlet.isEvening && mode != WORLD_GUARD) {
                // For non-guard layouts lowerY equals the image bottom, so the sun's arcs are
                // centred on the bottom-right corner. They are drawn before the hills, which paint
                // over them.
                int lowerY = bandY + hillImage.getHeight();
                drawSun(graphics, main.GameCanvas.screenWidth, lowerY);
            }
            if (mode != WORLD_GUARD) {
                int hillWidth = hillImage.getWidth();
                for (int hx = 0; hx < main.GameCanvas.screenWidth; hx += hillWidth) {
                    graphics.drawImage(hillImage, hx, bandY, 0);
                }
                if (SkyGardenMidlet.isEvening) {
                    // Evening covers everything from hillY down with square decor tiles. The +1
                    // rounds the counts up so partial tiles reach the edges: width 240 with a 32
                    // px tile gives 8 columns. Rows beyond the image are clipped.
                    for (int col = 0; col < (main.GameCanvas.screenWidth / decorTileWidth) + 1; col++) {
                        for (int row = 0; row < ((main.GameCanvas.screenHeight - hillY) / decorTileWidth) + 1; row++) {
                            graphics.drawImage(Assets.instance.decorTileImage, (col * decorTileWidth), hillY + (row * decorTileWidth), 0);
                        }
                    }
                    // Evening and guard backgrounds also reseed the star list that paint draws.
                    spawnParticles();
                }
            } else {
                spawnParticles();
            }
        }
        // Runs even when the cache is reused, but it only fills sprite arrays that are missing.
        initSprites();
    }

    protected final void initSprites() {
        // Both arrays are rebuilt together when either is null, so existing sprites keep their
        // positions across shows.
        if (clouds == null || birds == null) {
            clouds = null;
            clouds = new Point[7];
            for (int s = 0; s < 7; s++) {
                clouds[s] = new Point(GameUtil.randomInt(main.GameCanvas.screenWidth),
                        GameUtil.randomInt(main.GameCanvas.centerY) + 20,
                        Math.abs(GameUtil.randomInt(2)) % 3);
            }
            birds = null;
            int birdCount = GameUtil.randomRange(3, 5);
            birds = new Point[birdCount];
            // Birds start in the sky band above the background image; screen height 320 and image
            // height 130 give 190.
            int maxY = main.GameCanvas.screenHeight - backgroundCache.getHeight();
            for (int birdIndex = 0; birdIndex < birdCount; birdIndex++) {
                int startY;
                if (mode == WORLD_EDEN) {
                    startY = GameUtil.randomRange(0, maxY);
                } else {
                    startY = GameUtil.randomInt(maxY);
                }
                int startX = GameUtil.randomRange(0, main.GameCanvas.screenWidth);
                birds[birdIndex] = new Point(startX, startY, Math.abs(GameUtil.randomInt(2)));
                birds[birdIndex].mode = 0;
                // The first half of the birds get age -1 and the rest +1. With 5 birds, 5 >> 1 is
                // 2, so birds 0 and 1 get -1 and birds 2 to 4 get +1.
                birds[birdIndex].age = birdIndex >= (birdCount >> 1) ? 1 : -1;
                birds[birdIndex].phase = 0;
                birds[birdIndex].spin = GameUtil.randomRange(15, 25);
            }
        }
    }

    /**
     * Draws 49 quarter arcs from 90 to 180 degrees, which is the upper-left quadrant around (x,
     * y). The first arc has the screen height as its diameter and each later one is 1 px smaller,
     * so height 320 gives diameters 320 down to 272. The colour changes every 7 arcs, giving 7
     * bands.
     */
    protected final void drawSun(Graphics graphics, int x, int y) {
        int screenHeight = main.GameCanvas.screenHeight;
        for (int ring = 0; ring < 7 * 7; ring++) {
            if (ring % 7 == 0) {
                int color;
                switch (ring / 7) {
                    case 0:
                        color = 16750497;
                        break;
                    case 1:
                        color = 16761493;
                        break;
                    case 2:
                        color = 16710551;
                        break;
                    case 3:
                        color = 9561254;
                        break;
                    case 4:
                        color = 10545919;
                        break;
                    case 5:
                        color = 10203887;
                        break;
                    case 6:
                        color = 14129639;
                        break;
                    default:
                        color = 14129639;
                        break;
                }
                graphics.setColor(color);
            }
            // Halving the diameter centres the arc's bounding box on (x, y).
            int diameter = screenHeight - ring;
            graphics.drawArc(x - (diameter >> 1), y - (diameter >> 1), diameter, diameter, 90, 90);
        }
    }

    /**
     * Tiles rows of pipe frames stacked tileHeight apart from y. Row 0 alternates frames 0 and 1,
     * and lower rows alternate frames 2 and 3.
     */
    protected final void drawGround(Graphics graphics, int y, int rows, int width, int startX) {
        int offsetX = 0;
        int offsetY = 0;
        int tileCount = (main.GameCanvas.screenWidth / tileWidth) + 2;
        for (int row = 0; row < rows; row++) {
            int drawnCount = 0;
            int parity = 0;
            // Keeps stepping until x has passed width and at least tileCount tiles have been
            // drawn. Screen 240 with tile 32 gives tileCount 9, which covers 288 px. Parity also
            // advances for skipped tiles, so the pattern stays aligned to x 0.
            for (int x = 0; x < width || drawnCount < tileCount; x += tileWidth) {
                // Tiles that end before startX are skipped and are not counted.
                if (x + tileWidth >= startX) {
                    if (parity % 2 == 0) {
                        if (row == 0) {
                            graphics.drawImage(Assets.instance.pipeFrames[0], x, y + (row * tileHeight), 0);
                        } else {
                            graphics.drawImage(Assets.instance.pipeFrames[2], x, y + (row * tileHeight), 0);
                        }
                    } else if (row == 0) {
                        graphics.drawImage(Assets.instance.pipeFrames[1], x, y + (row * tileHeight), 0);
                    } else {
                        graphics.drawImage(Assets.instance.pipeFrames[3], x, y + (row * tileHeight), 0);
                    }
                    drawnCount++;
                }
                parity++;
            }
        }
    }

    /**
     * Clears and refills the shared star list. Stars are spread across the width and from the top
     * down to 40 px below where the image top sits when the view is not scrolled.
     */
    private static void spawnParticles() {
        TwinklingStar.instances.removeAllElements();
        for (int n = 0; n < GameUtil.randomRange(30, 50); n++) {
            TwinklingStar.instances.addElement(new TwinklingStar(0,
                    GameUtil.randomRange(0, main.GameCanvas.screenWidth),
                    GameUtil.randomRange(0, (main.GameCanvas.screenHeight - backgroundCache.getHeight()) + 40)));
        }
    }

    /**
     * Called on every paint, so phase counts frames. Only y changes; x stays where initSprites put
     * it.
     */
    protected void drawBirds(Graphics graphics) {
        for (int bi = 0; bi < birds.length; bi++) {
            Point current = birds[bi];
            current.phase++;
            // After spin frames the bird takes one step from the table chosen by speed, then mode
            // advances modulo 4; dirX gives +1, -1, -1, +1 over four steps.
            if (current.phase >= current.spin) {
                current.phase = 0;
                if (current.speed >= 0) {
                    current.y += dirX[current.mode];
                } else {
                    current.y += dirY[current.mode];
                }
                current.mode = (current.mode + 1) % 4;
            }
            int frame;
            // Evening uses keyFrames 2 and 3 and day uses 0 and 1, split by the sign of age.
            // During the day, birds with age >= 0 also get ballFrames[0] drawn 18 px below them.
            if (SkyGardenMidlet.isEvening) {
                if (birds[bi].age >= 0) {
                    frame = 2;
                } else {
                    frame = 3;
                }
            } else if (birds[bi].age >= 0) {
                graphics.drawImage(Assets.instance.ballFrames[0], current.x, current.y + 18, 3);
                frame = 0;
            } else {
                frame = 1;
            }
            // Anchor 3 is HCENTER | VCENTER, so (x, y) is the centre of the sprite.
            graphics.drawImage(Assets.instance.keyFrames[frame], current.x, current.y, 3);
        }
    }

    @Override
    public void onShow() {
    }

    /**
     * Draws the subclass scene after the birds and before the particles and HUD, with the scroll
     * translation still applied.
     */
    public abstract void drawContent(Graphics graphics);

    /**
     * Fills the whole screen with the sky colour, then translates by scrollOffset and
     * bottom-aligns the cached image. The translation stays on for the rest of paint until drawHud
     * resets it.
     */
    protected void drawSky(Graphics graphics) {
        graphics.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
        graphics.setColor(SkyGardenMidlet.isEvening ? 5657007 : 7458290);
        graphics.fillRect(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
        graphics.translate(0, scrollOffset);
        graphics.drawImage(backgroundCache, 0, main.GameCanvas.screenHeight - backgroundCache.getHeight(), 0);
    }

    @Override
    public final void paint(Graphics graphics) {
        if (backgroundCache == null) {
            return;
        }
        if (scrollOffset != targetScroll) {
            // Eases toward targetScroll in 1/16 px fixed point; minus binds tighter than the
            // shift, so the step is (target - offset) << 1. The whole part of the accumulator
            // moves the view and its low 4 bits carry over. With a gap of 100 from 0, the
            // accumulator reaches 200, the view moves 12 and 8 remains; the next gap of 88 gives
            // 184, a move of 11. A gap of -100 floors to a move of -13, leaving 8.
            Screen.scrollStep = targetScroll - scrollOffset << 1;
            Screen.scrollAccumulator += Screen.scrollStep;
            scrollOffset += Screen.scrollAccumulator >> 4;
            Screen.scrollAccumulator &= 15;
            // Overshooting either limit snaps both the offset and the target to it, which ends the
            // easing.
            if (scrollOffset > maxScroll) {
                scrollOffset = maxScroll;
                targetScroll = maxScroll;
            }
            if (scrollOffset < 0) {
                scrollOffset = 0;
                targetScroll = 0;
            }
        }
        drawSky(graphics);
        if (SkyGardenMidlet.isEvening) {
            // Anchor 24 is TOP | RIGHT. Subtracting scrollOffset cancels the translation, so the
            // moon and stars stay fixed on screen.
            graphics.drawImage(Assets.instance.moonImage, main.GameCanvas.screenWidth - 20, (main.GameCanvas.screenHeight / 7) - scrollOffset, 24);
            for (int i = 0; i < TwinklingStar.instances.size(); i++) {
                TwinklingStar animation;
                (animation = (TwinklingStar) TwinklingStar.instances.elementAt(i)).draw(graphics, animation.x, animation.y - scrollOffset);
            }
        } else {
            drawGroundTiles(graphics);
            for (int i = 0; i < 7; i++) {
                Point current = clouds[i];
                current.x -= current.speed + 1;
                // Once past x -50, a cloud wraps to 20 px beyond the right edge with a new height
                // and speed. Subtracting scrollOffset makes it reappear in the top band of the
                // screen.
                if (current.x < -50) {
                    current.x = main.GameCanvas.screenWidth + 20;
                    current.y = GameUtil.randomInt(main.GameCanvas.centerY) + 20 - scrollOffset;
                    current.speed = Math.abs(GameUtil.randomInt(2)) % 2;
                }
                graphics.drawImage(Assets.instance.ballFrames[current.speed], current.x, current.y, 3);
            }
        }
        drawBirds(graphics);
        drawContent(graphics);
        // Particles are drawn after the content, so they appear on top of it.
        for (int i = 0; i < Screen.particles.size(); i++) {
            ((Particle) Screen.particles.elementAt(i)).draw(graphics);
        }
        drawHud(graphics);
        // drawHud has already reset the translation, so super.paint draws in screen coordinates.
        super.paint(graphics);
    }

    /**
     * The strip's on-screen y is the smaller of its natural place (just above the cached image)
     * and 0. It is pinned to the screen top (y = -scrollOffset under the translation) until
     * scrolling lifts that natural place above the top; from then on it is drawn there and slides
     * out.
     */
    protected void drawGroundTiles(Graphics graphics) {
        int bgHeight;
        int y;
        if ((bgHeight = backgroundCache.getHeight()) + groundTileHeight - scrollOffset > main.GameCanvas.screenHeight) {
            y = main.GameCanvas.screenHeight - bgHeight - groundTileHeight;
        } else {
            y = -scrollOffset;
        }
        for (int x = 0; x < main.GameCanvas.screenWidth; x += groundTileWidth) {
            graphics.drawImage(Assets.instance.groundTileImage, x, y, 0);
        }
    }

    protected void drawHud(Graphics graphics) {
        // Undoing any translation first keeps the player panel at screen point (2, 2) whatever the
        // scroll.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        SkyGardenMidlet.playerData.drawPanel(graphics, 2, 2);
    }

    @Override
    public void updateAll() {
        // Advances the shared particles, the stars and the HUD delta once per update; drawing
        // happens only in paint.
        for (int i = 0; i < Screen.particles.size(); i++) {
            ((Particle) Screen.particles.elementAt(i)).update();
        }
        for (int i = 0; i < TwinklingStar.instances.size(); i++) {
            ((TwinklingStar) TwinklingStar.instances.elementAt(i)).advance();
        }
        updateHud();
    }

    protected void updateHud() {
        SkyGardenMidlet.playerData.stepDelta();
    }

    protected final TextItem createHomeButton() {
        // Plain TextItem; HomeAction shows a wait dialog and then calls onHome.
        return new TextItem("Về nhà", new HomeAction(this));
    }

    /**
     * Empty hooks like this one are overridden by the screens that support the action; the base
     * does nothing.
     */
    protected void onHome() {
    }

    protected final TextItem createFriendsButton() {
        return new FriendsButton(this, "Bạn bè", new FriendsAction(this));
    }

    public void handleInput() {
        // "#", or a touch on the unread badge, opens the inbox (the private messages)
        if (main.GameCanvas.pressedKeys[11] || main.GameCanvas.pointerJustReleased
                && main.GameCanvas.isPointerInRect(main.GameCanvas.screenWidth - 24, 8, 24, 20)) {
            // Both flags are cleared before the inbox opens, so super.handleInput does not see the
            // same press again.
            main.GameCanvas.pressedKeys[11] = false;
            main.GameCanvas.pointerJustReleased = false;
            Inbox.getInstance().show();
        }
        super.handleInput();
    }

    protected void onFriends() {
    }

    protected final TextItem createUpgradeButton() {
        return new UpgradeButton(this, "Nâng cấp", new UpgradeAction(this));
    }

    protected void onUpgrade() {
    }

    protected final TextItem createFlowerButton() {
        return new FlowerButton(this, "Hoa", new FlowerListAction(this));
    }

    protected void onFlowerChosen(int flowerId) {
    }

    /**
     * Returns true when it handled the request itself by sending a place-pot packet or opening the
     * buy hint. Returns false when menu now holds pot buttons for the caller to show. An itemId of
     * -1, or one with no matching entries, builds the list instead of sending.
     */
    protected final boolean buildItemMenu(int itemId, Vector menu, int slotId) {
        Vector entries;
        // Pot list: the guard list on the guard screen, otherwise the Eden or love list chosen by
        // FarmScreen.worldType.
        if (screenType != WORLD_GUARD) {
            if (FarmScreen.worldType == WORLD_EDEN) {
                entries = GameDataStore.getInstance().typeOneItems;
            } else {
                entries = GameDataStore.getInstance().loveTypeOneItems;
            }
        } else {
            entries = GameDataStore.getInstance().guardTypeOneItems;
        }
        if (itemId != -1) {
            int count;
            // A positive count sends the placement for slotId with the world-specific packet and
            // skips the menu.
            if ((count = GameDataStore.countEntriesById(itemId, entries)) > 0) {
                if (screenType != WORLD_GUARD) {
                    PacketSender.getInstance().sendPlacePot(FarmScreen.worldType == WORLD_EDEN, slotId, itemId);
                } else {
                    PacketSender.getInstance().sendGuardPlacePot(slotId, itemId);
                }
                return true;
            }
        }
        if (GameDataStore.getInstance().typeOneItems != null) {
            int size = entries.size();
            for (int idx = 0; idx < size; idx++) {
                Pot entry = (Pot) entries.elementAt(idx);
                // Each pot becomes a button labelled title(quantity) whose action passes the pot
                // id to onPotChosen.
                menu.addElement(new PotItemButton(this, new StringBuffer(String.valueOf(entry.title)).append("(").append(entry.quantity).append(")").toString(), new PotItemAction(this, entry), entry));
            }
        }
        // The size also counts anything the caller added before. An empty menu opens the buy hint
        // on shop tab 0, the pot list.
        if (menu.size() == 0) {
            showBuyHint(0);
            return true;
        }
        return false;
    }

    protected void onPotChosen(int potId) {
    }

    protected final TextItem createWarehouseButton() {
        return new WarehouseButton(this, "Kho", new WarehouseAction(this));
    }

    protected final TextItem createMoveButton() {
        return new MoveButton(this, "Di chuyển", new MoveAction(this));
    }

    protected void onMove() {
    }

    protected final TextItem createStoreButton() {
        return new StoreItemButton(this, "Cất vào kho", new StoreItemAction(this));
    }

    protected void onStore() {
    }

    protected final TextItem createOpenShopButton() {
        return new OpenShopButton(this, "Cửa hàng", new ShowShopAction(this));
    }

    /**
     * Opens the shop view of InventoryScreen. Each Vector becomes one tab, and its index matches
     * the tab argument, so tab 1 is the flower list.
     */
    protected final void openShop(int tab, int extra) {
        // Shows the screen only when it is not already current, so switching over from the
        // warehouse view keeps the same screen.
        if (main.GameCanvas.currentScreen != InventoryScreen.getInstance()) {
            InventoryScreen.getInstance().show();
        }
        Vector plantItems = new Vector();
        int flowerCount = GameDataStore.getInstance().flowers.size();
        for (int idx = 0; idx < flowerCount; idx++) {
            PlantInfo plant;
            // Only flowers marked enabled are offered.
            if ((plant = (PlantInfo) GameDataStore.getInstance().flowers.elementAt(idx)).enabled) {
                plantItems.addElement(plant);
            }
        }
        Vector[] vectors;
        if (screenType != WORLD_GUARD) {
            Vector toyItems = new Vector();
            int toyCount = GameDataStore.getInstance().toys.size();
            for (int idx = 0; idx < toyCount; idx++) {
                ToyInfo toy = (ToyInfo) GameDataStore.getInstance().toys.elementAt(idx);
                // Eden keeps only enabled toys. The love world keeps toys whose state is not 0,
                // plus the entry with id -99. Any other world code keeps none.
                if ((FarmScreen.worldType != WORLD_LOVE || toy.state != 0 || toy.id == -99) && ((FarmScreen.worldType == WORLD_EDEN && toy.enabled) || FarmScreen.worldType == WORLD_LOVE)) {
                    toyItems.addElement(toy);
                }
            }
            int animalCount = GameDataStore.getInstance().animals.size();
            Vector animalItems = new Vector();
            for (int idx = 0; idx < animalCount; idx++) {
                Animal animal = (Animal) GameDataStore.getInstance().animals.elementAt(idx);
                // The love world lists animals with ids of 100 and above; the other worlds list
                // ids below 100.
                if (FarmScreen.worldType == WORLD_LOVE) {
                    if (animal.id >= 100) {
                        animalItems.addElement(animal);
                    }
                } else if (animal.id < 100) {
                    animalItems.addElement(animal);
                }
            }
            Vector specialItems = new Vector();
            for (int idx = 0; idx < GameDataStore.getInstance().specialItems.size(); idx++) {
                specialItems.addElement(GameDataStore.getInstance().specialItems.elementAt(idx));
            }
            // The ItemCard is appended as the last entry of the copied list, so the store's own
            // specialItems vector is not changed.
            ItemCard card = new ItemCard();
            card.setDescription(" \n Vật phẩm đặc biệt. Dùng để đổi vật phẩm thành quà tặng");
            specialItems.addElement(card);
            // Eden gets eight tabs; other non-guard worlds get five, ending at fertilizers; guard
            // gets two, pots and flowers.
            if (FarmScreen.worldType == WORLD_EDEN) {
                vectors = new Vector[]{GameDataStore.getInstance().pots, plantItems, toyItems, animalItems,
                        GameDataStore.getInstance().fertilizers, GameDataStore.getInstance().worms,
                        GameDataStore.getInstance().avatars, specialItems};
            } else {
                vectors = new Vector[]{GameDataStore.getInstance().pots, plantItems, toyItems, animalItems,
                        GameDataStore.getInstance().fertilizers};
            }
        } else {
            vectors = new Vector[]{GameDataStore.getInstance().pots, plantItems};
        }
        // ShopChooseAction reads isWarehouse. Tab and slot are set before layoutGrid, so the grid
        // is laid out for the requested tab from slot 0.
        InventoryScreen.getInstance().isWarehouse = false;
        InventoryScreen.getInstance().open(vectors, new TextItem("Chọn", new ShopChooseAction(this)));
        InventoryScreen.getInstance().currentTab = tab;
        InventoryScreen.getInstance().selectedSlot = 0;
        InventoryScreen.getInstance().layoutGrid();
        // The left command switches to the warehouse view and the right one closes.
        InventoryScreen.getInstance().leftCommand = createWarehouseButton();
        InventoryScreen.getInstance().rightCommand = InventoryScreen.getInstance().closeButton;
    }

    /**
     * Opens a warehouse view of the player's own items for the current world: eight lists for
     * Eden, five for other non-guard worlds and two for guard. The first tab holds pots and the
     * second crops, the same lists buildItemMenu and FlowerListAction use. Unlike openShop,
     * selectedSlot is left as it was.
     */
    protected final void openWarehouse(int tab) {
        if (main.GameCanvas.currentScreen != InventoryScreen.getInstance()) {
            InventoryScreen.getInstance().show();
        }
        Vector[] vectors;
        if (screenType != WORLD_GUARD) {
            if (FarmScreen.worldType == WORLD_EDEN) {
                vectors = new Vector[]{GameDataStore.getInstance().typeOneItems,
                        GameDataStore.getInstance().typeZeroItems,
                        GameDataStore.getInstance().typeThreeItems,
                        GameDataStore.getInstance().typeTwoItems,
                        GameDataStore.getInstance().typeFiveItems,
                        GameDataStore.getInstance().typeFourItems,
                        GameDataStore.getInstance().typeSevenItems,
                        GameDataStore.getInstance().typeEightItems};
            } else {
                vectors = new Vector[]{GameDataStore.getInstance().loveTypeOneItems,
                        GameDataStore.getInstance().loveTypeZeroItems,
                        GameDataStore.getInstance().loveTypeThreeItems,
                        GameDataStore.getInstance().loveTypeTwoItems,
                        GameDataStore.getInstance().loveTypeFiveItems};
            }
        } else {
            vectors = new Vector[]{GameDataStore.getInstance().guardTypeOneItems,
                    GameDataStore.getInstance().guardTypeZeroItems};
        }
        // isWarehouse makes the shared choose actions ask for an avatar change instead of buying.
        InventoryScreen.getInstance().isWarehouse = true;
        InventoryScreen.getInstance().open(vectors, new TextItem("Chọn", new WarehouseChooseAction(this)));
        InventoryScreen.getInstance().currentTab = tab;
        InventoryScreen.getInstance().layoutGrid();
        // The left command switches back to the shop. The love world gets a close button on the
        // right instead of choose.
        InventoryScreen.getInstance().leftCommand = createOpenShopButton();
        InventoryScreen.getInstance().rightCommand = InventoryScreen.getInstance().chooseButton;
        if (FarmScreen.worldType == WORLD_LOVE) {
            InventoryScreen.getInstance().rightCommand = InventoryScreen.getInstance().closeButton;
        }
    }

    /**
     * type is the shop tab the buy hint opens when items is empty, for example 1 for flowers.
     */
    protected final void openOrBuy(Vector items, int type) {
        if (items.size() > 0) {
            main.GameCanvas.menu.showItems(items);
        } else {
            showBuyHint(type);
        }
    }

    protected final void showBuyHint(int type) {
        // The dialog's OK action opens the shop at tab type and then resets the dialog.
        main.GameCanvas.showOkDialog("Vui lòng mua tại cửa hàng", new UseAtStoreAction(this, type));
    }

    public final void closePopup() {
        main.GameCanvas.menu.close();
    }

    /**
     * Slot background shared by the pot and flower buttons: a 28 by 30 rounded box 1 px below y,
     * filled and then outlined in a second colour.
     */
    protected static void drawSlotFrame(Graphics graphics, int x, int y) {
        graphics.setColor(16038504);
        graphics.fillRoundRect(x, y + 1, 28, 30, 7, 7);
        graphics.setColor(11361554);
        graphics.drawRoundRect(x, y + 1, 28, 30, 7, 7);
    }
}
