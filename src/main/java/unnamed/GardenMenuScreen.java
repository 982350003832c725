/*
 * Draws and drives the garden selection menu: three items with indices 1, 0 and -1, stacked bottom
 * to top, where -1 uses the last label. getInstance keeps one shared screen. Its constructor fits
 * the stack to the screen height, stores the overflow as the static GardenScreen.maxScroll and
 * starts a one-second PlayTimeTask. Each drawContent call animates the items from frameCounter.
 * handleInput changes selectedIndex by tap or key and calls scrollToSelection. The left command
 * hands the chosen index to MenuSelectAction and the right command starts the exit prompt.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GardenMenuScreen extends GardenScreen {

    private static GardenMenuScreen instance = null;
    /**
     * Index 2 holds the label of item -1; items 0 and 1 use their own index.
     */
    private static String[] menuLabels = {"Địa Đàng", "Cảnh Vệ", "Tình Yêu"};
    private int baseY;
    private int frameCounter = 0;
    private int animFrame = 0;
    private int[] waveFrames;
    /**
     * Vertical offsets for the floating icon above item 0, stepped one entry every third frame so
     * it drifts up and down.
     */
    private int[] waveOffsets = {1, 2, 3, 4, 5, 4, 3, 2, 1, 0, -1, -2, -1, 0, 1, 2, 3, 2, 1, 0, -1, 0};
    /**
     * Two wandering sprites around item 0, created on the first frame and moved by moveSprite.
     */
    private Point heartA;
    private Point heartB;
    /**
     * Extra y shift given only to the selected item; stepped through dirX and cleared when the
     * selection changes by key.
     */
    private int bounceOffset;
    private int bounceIndex;
    /**
     * Scroll range in pixels, zero when all three items fit on screen.
     */
    private int baseHeight;
    /**
     * Shared by all instances; each construction replaces it with a new Timer.
     */
    private static Timer timer;

    public static GardenMenuScreen getInstance() {
        if (instance == null) {
            instance = new GardenMenuScreen();
        }

        return instance;
    }

    public final void show() {
        super.show();
        // maxScroll is a static field of GardenScreen, so this screen's range is restored before
        // the scroll target is recomputed.
        GardenScreen.maxScroll = baseHeight;
        scrollToSelection();
    }

    public GardenMenuScreen() {
        super((byte) -1);
        baseHeight = 0;
        // The bottom item is centred one frame height above the screen bottom.
        baseY = GameCanvas.screenHeight - Assets.instance.worldSprite.frameHeight;
        baseHeight = Assets.instance.worldSprite.frameHeight * 3;
        // Example: frame height 100 and screen height 250 give baseY 150 and a stack of 300, which
        // does not fit, so the range is (300 - 150) / 3 = 50.
        if (baseHeight <= GameCanvas.screenHeight) {
            baseHeight = 0;
        } else {
            baseHeight = (baseHeight - baseY) / 3;
        }

        // Also publishes the range to maxScroll; when nothing scrolls, baseY is moved to centre
        // the stack: screen 320 and frame 100 give (320 - 200) >> 1 = 60, so baseY is 260.
        if ((GardenScreen.maxScroll = baseHeight) == 0) {
            baseY = GameCanvas.screenHeight - (GameCanvas.screenHeight - (Assets.instance.worldSprite.frameHeight << 1) >> 1);
        }

        animFrame = 0;
        selectedIndex = 0;
        frameCounter = 0;
        waveFrames = new int[3];
        leftCommand = new TextItem("Chọn", new MenuSelectAction(this));
        rightCommand = new TextItem("Thoát Game", new ExitPromptAction(this));
        timer = new Timer();
        // PlayTimeTask runs at once and then every 1000 ms.
        timer.schedule(new PlayTimeTask(this), 0, 1000);
    }

    private static void drawTree(Graphics graphics, int x, int y) {
        // Anchor 3 is HCENTER | VCENTER, so the first tree frame is centred on (x, y).
        graphics.drawImage(Assets.instance.treeFrames[0], x, y, 3);
    }

    /**
     * Left empty: the menu draws nothing in this step.
     */
    protected final void drawHud(Graphics graphics) {
    }

    public final void drawContent(Graphics graphics) {
        int itemY = baseY;
        int frameW;
        // heartHalf is half the button width plus half a sprite frame; labels sit that far left or
        // right of their item.
        int heartHalf = (frameW = Assets.instance.buttonImage.getWidth()) / 2 + (Assets.instance.worldSprite.frameWidth >> 1);
        int spriteDrawX = 0;
        int iconX = 0;
        int startOffset = frameW + Assets.instance.worldSprite.frameWidth + 50;
        int baseXOffset;
        // Centres the button, the sprite and a 50 px gap when the screen is wider: button 80,
        // frame 60 and screen 240 give (240 - 190) >> 1 = 25.
        if (GameCanvas.screenWidth > startOffset) {
            baseXOffset = GameCanvas.screenWidth - startOffset >> 1;
        } else {
            baseXOffset = 0;
        }

        // items are drawn from the bottom (1) up to the top (-1)
        for (int n = 1; n >= -1; n--) {
            int drawX;
            switch (n) {
                case 0:
                    // Item 0 sits left of the others, with three trees drawn around its base.
                    drawX = baseXOffset + (frameW / 2 + Assets.instance.worldSprite.frameWidth / 2);
                    drawTree(graphics, drawX - 7, itemY + 30);
                    drawTree(graphics, drawX - 30, itemY + 25);
                    drawTree(graphics, drawX + 30, itemY + 17);
                    break;
                default:
                    // Items 1 and -1 are shifted right by the button width plus 15 px, which
                    // leaves room for their label on the left.
                    drawX = baseXOffset + (10 + Assets.instance.worldSprite.frameWidth / 2 + frameW + 5);
            }

            if (n == -1) {
                // Item -1 comes from a 77 by 71 region of menuImage; items 0 and 1 use worldSprite
                // frames 0 and 1.
                graphics.drawRegion(Assets.instance.menuImage, 0, 0, 77, 71, 0, drawX, itemY + (n == selectedIndex ? bounceOffset : 0), 3);
            } else {
                Assets.instance.worldSprite.drawFrameCentered(n, drawX, itemY + (n == selectedIndex ? bounceOffset : 0), 0, graphics);
            }

            switch (n) {
                case 0:
                    // small icon floating up and down above the item
                    int waveY = itemY - Assets.instance.worldSprite.frameHeight / 2 - 13 + waveOffsets[waveFrames[n]];
                    // Advances every third frame; the modulo keeps the index inside waveOffsets.
                    if (frameCounter % 3 == 0) {
                        waveFrames[n] = (waveFrames[n] + 1) % waveOffsets.length;
                    }

                    graphics.drawRegion(Assets.instance.menuImage, 77, 15, 10, 10, 0, drawX + 2, waveY + (n == selectedIndex ? bounceOffset : 0), 3);
                    // spriteDrawX and iconX hold the x and y of the large sprite drawn below,
                    // offset for each item.
                    spriteDrawX = drawX - 5;
                    iconX = itemY - 6;
                    break;
                case 1:
                    spriteDrawX = drawX + 1;
                    iconX = itemY + 11;
                    break;
            }

            if (n >= 0) {
                // Only items 0 and 1 have a large sprite, which flips between frames 0 and 1
                // through animFrame.
                Assets.instance.largeSprites[n].drawFrame(animFrame, spriteDrawX, iconX + (n == selectedIndex ? bounceOffset : 0), 0, graphics);
            }

            int labelX;
            // Item 0 puts its label to the right; the others put it to the left.
            if (n == 0) {
                labelX = drawX + heartHalf;
            } else {
                labelX = drawX - heartHalf;
            }

            // Only the selected item shows the button and its label.
            if (n == selectedIndex) {
                graphics.drawImage(Assets.instance.buttonImage, labelX, itemY, 3);
                // index -1 uses the last label
                if (n < 0) {
                    n = 2;
                }

                BitmapFont.drawBoldText(graphics, menuLabels[n], labelX + 5, itemY + 8, 10241037, 16640197, 3);
                // n is the loop counter, so it must be set back to -1. Left at 2, the loop would
                // step back to 1 and repeat without end while -1 stays selected.
                if (n == 2) {
                    n = -1;
                }
            }

            if (n == 0) {
                if (frameCounter % 3 == 0) {
                    // labelX - heartHalf equals drawX, so the sprites wander around the centre of
                    // item 0.
                    int heartCenterX = labelX - heartHalf;
                    int spriteW = Assets.instance.worldSprite.frameWidth;
                    int spriteH = Assets.instance.worldSprite.frameHeight;
                    if (heartA == null) {
                        heartA = createSprite(heartCenterX, itemY, spriteW, spriteH);
                        heartB = createSprite(heartCenterX, itemY, spriteW, spriteH);
                    }

                    // spriteDrawX and iconX are reused here as half the frame width and half the
                    // frame height, the bounce range for moveSprite.
                    spriteDrawX = spriteW >> 1;
                    iconX = spriteH >> 1;
                    moveSprite(heartA, spriteDrawX, iconX, heartCenterX, itemY);
                    moveSprite(heartB, spriteDrawX, iconX, heartCenterX, itemY);
                }

                if (heartA != null) {
                    // The fourth argument changes from 0 to 2 while the sprite's x step is not
                    // positive.
                    Assets.instance.dotSprite.drawFrame(heartA.phase, heartA.x, heartA.y, heartA.age > 0 ? 0 : 2, graphics);
                    Assets.instance.circleSprite.drawFrame(heartB.phase, heartB.x, heartB.y, heartB.age > 0 ? 0 : 2, graphics);
                }
            }

            // Each next item is drawn one frame height less 10 px higher, so neighbouring items
            // overlap by 10 px.
            itemY -= Assets.instance.worldSprite.frameHeight - 10;
        }

        // heartA is not null here: frameCounter 0 passes this test, and at that frame the item 0
        // pass above has already created the sprites.
        if (frameCounter % 4 == 0) {
            animFrame = (animFrame + 1) % 2;
            heartA.phase = (heartA.phase + 1) % 2;
            heartB.phase = (heartB.phase + 1) % 2;
        }

        // Every tenth frame the bounce moves by the next dirX step, wrapping at the end of dirX.
        if (frameCounter % 10 == 0) {
            bounceOffset += dirX[bounceIndex];
            ++bounceIndex;
            if (bounceIndex >= dirX.length) {
                bounceIndex = 0;
            }
        }

        ++frameCounter;
    }

    // moves the sprite and bounces it inside the box around (centerX, centerY)
    private static void moveSprite(Point sprite, int rangeX, int rangeY, int centerX, int centerY) {
        sprite.x += sprite.age;
        if (sprite.x > centerX + rangeX) {
            sprite.age = -sprite.age;
            sprite.x = centerX + rangeX;
        }

        if (sprite.x < centerX - rangeX) {
            sprite.age = -sprite.age;
            sprite.x = centerX - rangeX;
        }

        sprite.y += sprite.mode;
        if (sprite.y > centerY + rangeY) {
            sprite.mode = -sprite.mode;
            sprite.y = centerY + rangeY;
        }

        if (sprite.y < centerY - rangeY) {
            sprite.mode = -sprite.mode;
            sprite.y = centerY - rangeY;
        }

    }

    private static Point createSprite(int x, int y, int rangeX, int rangeY) {
        // Starts at (x, y) plus GameUtil.randomInt of each range; age and mode become the ±1 x and
        // y steps.
        Point sprite = new Point(x + GameUtil.randomInt(rangeX), y + GameUtil.randomInt(rangeY));
        sprite.age = GameUtil.randomInt(10) >= 0 ? 1 : -1;
        sprite.mode = GameUtil.randomInt(10) >= 0 ? 1 : -1;
        return sprite;
    }

    public final void handleInput() {
        if (GameCanvas.pointerJustReleased) {
            // Row bands use the same pitch as drawing: frame height less 10.
            int rowHeight = Assets.instance.worldSprite.frameHeight - 10;

            for (byte row = -1; row < 2; ++row) {
                // Row 1's band is centred on baseY; rows 0 and -1 are one and two pitches higher,
                // and all are shifted by scrollOffset.
                int drawY = baseY - rowHeight / 2 + GardenScreen.scrollOffset;
                switch (row) {
                    case -1:
                        drawY -= rowHeight << 1;
                        break;
                    case 0:
                        drawY -= rowHeight;
                }

                if (GameCanvas.isPointerInRect(0, drawY, GameCanvas.screenWidth, rowHeight)) {
                    // A tap on the row already selected confirms it through the left command; any
                    // row that is hit becomes the selection.
                    if (row == selectedIndex) {
                        leftCommand.target.perform();
                    }

                    selectedIndex = row;
                    scrollToSelection();
                    break;
                }
            }
        }

        if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[4]) {
            // Decrementing moves toward the top item, cycling 1, 0, -1 and then back to 1 through
            // length - 2.
            --selectedIndex;
            if (selectedIndex < -1) {
                selectedIndex = menuLabels.length - 2;
            }

            if (selectedIndex == menuLabels.length - 1) {
                selectedIndex = -1;
            }

            scrollToSelection();
            bounceIndex = 0;
            // Restarts the bounce so the new item begins unshifted.
            bounceOffset = 0;
            // The keys are cleared so that one press moves the selection only once.
            GameCanvas.pressedKeys[2] = false;
            GameCanvas.pressedKeys[4] = false;
        } else if (GameCanvas.pressedKeys[8] || GameCanvas.pressedKeys[6]) {
            ++selectedIndex;
            if (selectedIndex >= menuLabels.length) {
                selectedIndex = 0;
            }

            // Stepping up from 1 reaches 2, which maps to -1, so the order is -1, 0, 1, -1.
            if (selectedIndex == menuLabels.length - 1) {
                selectedIndex = -1;
            }

            scrollToSelection();
            bounceIndex = 0;
            bounceOffset = 0;
            GameCanvas.pressedKeys[8] = false;
            GameCanvas.pressedKeys[6] = false;
        }

        super.handleInput();
    }

    private void scrollToSelection() {
        // With no scroll range, targetScroll is left unchanged. With range 50, the targets are 50
        // for item -1, 33 for item 0 and 16 for item 1.
        if (GardenScreen.maxScroll > 0) {
            switch (selectedIndex) {
                case -1:
                    targetScroll = GardenScreen.maxScroll;
                    return;
                case 0:
                    targetScroll = (GardenScreen.maxScroll << 1) / 3;
                    return;
                case 1:
                    targetScroll = GardenScreen.maxScroll / 3;
            }
        }

    }
}
