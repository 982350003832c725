/*
 * Runs the farm screen: it holds one garden's pots, decorations and animals, lays them out on a
 * grid of columns and rows, draws them and moves a selection with the keys or the pointer. Player
 * choices become requests through PacketSender, and server replies return through the public
 * handler methods, which change the plots, the warehouse counts in GameDataStore and the player's
 * money, then reselect. setGarden builds plots, colX and rowY, so it must run before the grid is
 * used; drawing and input check plots for null first. The static instance, the static worldType
 * and a timer ticking every second link this screen to the rest of the game.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * The Eden farm "Địa Đàng" (worldType 0) and the manager of the farm worlds:
 * a grid of pots on plots with decorations between the rows, soft-key menus and the farm replies.
 */
public class FarmScreen extends GardenScreen {

    /**
     * Created on the first getInstance call; stays null until then, which is why updateState
     * checks it before use.
     */
    private static FarmScreen instance;
    /** -1 card room, 0 Eden, 1 Guard, 3 Love */
    public static int worldType;
    /** 0 garden, 3 Tiến Lên, 4 Phỏm */
    public static int pageIndex;
    public static int gameType;

    /**
     * One Pot per plot, row by row: index i sits at column i % columns and row i / columns. Null
     * until setGarden runs.
     */
    public Pot[] plots;
    /**
     * Decoration slots laid out on the same grid as the plots and drawn 30 px above their row, so
     * there must be no more slots than rowCount * columns.
     */
    public ToyEntry[] items = new ToyEntry[0];
    /**
     * Holds Fish objects; every loop over it casts each element to Fish.
     */
    public Vector animals = new Vector();
    /** [0] selected plot, [1] selected decoration slot */
    public int[] selection = new int[2];
    /**
     * Horizontal centre of each column, filled in by setGarden.
     */
    public int[] colX;
    /**
     * Baseline of each row; row 0 is the lowest, and each later row is 60 px higher. The same
     * array is handed to Fish.perchRows.
     */
    public int[] rowY;
    public int columns = 6;
    public int rowCount;
    /**
     * The garden's owner; compared with the local player's id to set visiting, which switches the
     * soft keys and locks the menus.
     */
    public int ownerId;
    public boolean visiting;
    /** 0 plots, 1 decorations */
    public int zone;
    /**
     * True from onMove (or picking a decoration) until operate sends the move or onMoved confirms
     * it; pickedIndex is the entry being moved.
     */
    public boolean moving;
    public int pickedIndex;
    public int infraLevel;
    public int listType = -1;
    /**
     * When set, the HUD shows this player's panel instead of the local player's; resetFarm clears
     * it.
     */
    public Player currentPlayer;
    /**
     * Set outside this class and consumed once by updateState, which then closes the wait dialog.
     */
    public boolean refreshRequested;
    /** the warehouse item being given to a friend */
    public Hint giftedItem;
    /**
     * eventType is -1 when no timed event is running; eventEnd is an absolute time in
     * milliseconds.
     */
    public int eventType = -1, eventLevel;
    private long eventEnd;

    /**
     * The last pot and seed chosen, remembered by onPotChosen and onFlowerChosen and exposed to
     * the action classes through the static accessors.
     */
    private int lastPotId = -1;
    private int lastSeedId = -1;
    private boolean waterMode;

    public TextItem operationsMenu, farmMenu, mainMenu, homeMenu, workMenu, shopMenu, warehouseMenu, personalMenu, friendsMenu;
    private TextItem water, batchWater, uproot, fertilize, pickCoins, batchPickCoins, batchHarvest, pest, flower, upgrade, move, store, action, back, close, operate,
            tienLen, phom, spin, ranking, diary, gameMini, okItem, place;

    /**
     * Lazily creates the Eden farm and returns that object on every later call; objects made with
     * the constructors directly are not stored here.
     */
    public static FarmScreen getInstance() {
        if (instance == null) {
            instance = new FarmScreen();
        }
        return instance;
    }

    public FarmScreen() {
        this(WORLD_EDEN);
    }

    /**
     * Subclasses pass their own world mode; show later copies mode into the static worldType.
     */
    protected FarmScreen(byte mode) {
        super(mode);
        // One action is shared by the "Thao tác" and "Đặt" items, so both route to operate, which
        // decides from moving and zone.
        Action operateAction = new Action() {
            public void perform() {
                operate();
            }
        };
        water = new WaterToolButton(this, "Tưới nước", new WaterPlantAction(this));
        batchWater = new BucketToolButton(this, "Tưới nước toàn bộ", new WaterAllAction(this));
        uproot = new ShovelToolButton(this, "Phá cây", new UprootPlantAction(this));
        fertilize = new FertilizerToolButton(this, "Bón phân", new FertilizerListAction(this));
        pickCoins = new BasketToolButton(this, "Lượm tiền", new PickCoinsAction(this));
        batchPickCoins = new BatchPickCoinsToolButton(this, "Lượm tiền toàn bộ", new BatchPickCoinsAction(this));
        batchHarvest = new SickleToolButton(this, "Thu hoạch toàn bộ", new BatchHarvestAction(this));
        pest = new PickToolButton(this, "Bắt sâu", new CatchWormsAction(this));
        flower = new SeedToolButton(this, "Hoa", new FlowerListAction(this));
        upgrade = new UpgradeToolButton(this, "Nâng cấp", new UpgradeAction(this));
        move = new MoveToolButton(this, "Di chuyển", new MoveAction(this));
        store = new StoreToolButton(this, "Cất vào kho", new StorePotAction(this));
        action = new TextItem("Thao tác", new ShowCellMenu(this));
        back = new TextItem("Quay lại", new CancelMoveAction(this));
        close = new TextItem("Đóng", new CloseDecorationAction(this));
        operate = new TextItem("Thao tác", operateAction);
        place = new TextItem("Đặt", operateAction);
        tienLen = new TienLenButton(this, "Tiến Lên", new OpenTienLenAction(this));
        phom = new PhomButton(this, "Phỏm", new OpenPhomAction(this));
        spin = new LuckySpinButton(this, "Vòng quay may mắn", new OpenLuckySpinAction(this));
        ranking = new RankingButton(this, "Xếp hạng", new RankingMenuAction(this));
        diary = new DiaryButton(this, "Nhật ký", new OpenDiaryAction(this));
        gameMini = new GamesButton(this, "Trò chơi", new ShowGamesMenu(this));
        okItem = new TextItem("OK", new NoopAction(this));
        homeMenu = new TextItem("Về nhà", new GoHomeAction(this));
        workMenu = new WorkMenuButton(this, "Thao tác", new FarmOperateAction(this));
        shopMenu = createOpenShopButton();
        warehouseMenu = createWarehouseButton();
        personalMenu = new PersonalButton(this, "Cá nhân", new ShowPersonalMenu(this));
        friendsMenu = createFriendsButton();
        operationsMenu = new TextItem("Thao tác", new ShowOperationsMenu(this));
        mainMenu = new TextItem("Menu", new BuildMainMenu(this));
        farmMenu = new TextItem("Chức năng", new BuildFarmMenu(this));
        // Runs after every item exists because it publishes friendsMenu, shopMenu, ranking and
        // spin into Screen's static slots.
        initMenus();
        // The first task runs one second after construction, then once a second, on the Timer's
        // own thread rather than the canvas thread.
        new Timer().schedule(new RefreshTimerTask(this), 1000, 1000);
    }

    // ---- accessors of the private menu entries and flags ----
    static TextItem getWaterMenu(FarmScreen s) { return s.water; }
    static TextItem getBatchWaterMenu(FarmScreen s) { return s.batchWater; }
    static TextItem getUprootMenu(FarmScreen s) { return s.uproot; }
    static TextItem getFertilizeMenu(FarmScreen s) { return s.fertilize; }
    static TextItem getPickCoinsMenu(FarmScreen s) { return s.pickCoins; }
    static TextItem getBatchPickCoinsMenu(FarmScreen s) { return s.batchPickCoins; }
    static TextItem getBatchHarvestMenu(FarmScreen s) { return s.batchHarvest; }
    static TextItem getPestMenu(FarmScreen s) { return s.pest; }
    static TextItem getFlowerMenu(FarmScreen s) { return s.flower; }
    static TextItem getUpgradeMenu(FarmScreen s) { return s.upgrade; }
    static TextItem getMoveMenu(FarmScreen s) { return s.move; }
    static TextItem getStoreMenu(FarmScreen s) { return s.store; }
    static TextItem getActionMenu(FarmScreen s) { return s.action; }
    static TextItem getBackMenu(FarmScreen s) { return s.back; }
    static TextItem getCloseMenu(FarmScreen s) { return s.close; }
    static TextItem getOperateMenu(FarmScreen s) { return s.operate; }
    static TextItem getTienLenMenu(FarmScreen s) { return s.tienLen; }
    static TextItem getPhomMenu(FarmScreen s) { return s.phom; }
    static TextItem getSpinMenu(FarmScreen s) { return s.spin; }
    static TextItem getRankingMenu(FarmScreen s) { return s.ranking; }
    static TextItem getDiaryMenu(FarmScreen s) { return s.diary; }
    static TextItem getGameMiniMenu(FarmScreen s) { return s.gameMini; }
    static TextItem getOkMenu(FarmScreen s) { return s.okItem; }
    static int getLastPotId(FarmScreen s) { return s.lastPotId; }
    static void setLastPotId(FarmScreen s, int id) { s.lastPotId = id; }
    static int getLastSeedId(FarmScreen s) { return s.lastSeedId; }
    static void setLastSeedId(FarmScreen s, int id) { s.lastSeedId = id; }
    static boolean isWaterMode(FarmScreen s) { return s.waterMode; }
    static void setWaterMode(FarmScreen s, boolean on) { s.waterMode = on; }

    /** The shared entries of the menus (also rebuilt after the server menu -46). */
    public final void initMenus() {
        Screen.friendsItem = friendsMenu;
        Screen.shopItem = shopMenu;
        Screen.helpItem = new TextItem("Chăm sóc khách hàng", new ShowCsKhNotice(this));
        Screen.profileButton = ranking;
        Screen.giftButton = spin;
        Screen.shareButton = friendsMenu;
    }

    public static void notifyWorldChanged(int type) {
        worldType = type;
    }

    /**
     * Sets the global world type from this screen's mode before the screen appears, so isEden and
     * the static shop code follow the visible farm.
     */
    public void show() {
        worldType = mode;
        super.show();
    }

    protected final boolean isEden() {
        return worldType == WORLD_EDEN;
    }

    // ---- the farm state ----
    public final void applyState(int owner, Pot[] seats, Vector fishes, ToyEntry[] extras, byte state) {
        infraLevel = state;
        setGarden(owner, seats, fishes, extras);
    }

    /**
     * Rebuilds the layout for a newly loaded garden; seats must not be null because its length
     * sizes the grid.
     */
    protected final void setGarden(int owner, Pot[] seats, Vector fishes, ToyEntry[] extras) {
        ownerId = owner;
        // Visiting any garden other than the local player's switches the soft keys in resetKeys.
        visiting = owner != SkyGardenMidlet.playerData.id;
        plots = seats;
        animals = fishes;
        items = extras;
        // Ceiling division: 13 plots in 6 columns gives (13 + 5) / 6 = 3 rows, the last one partly
        // filled.
        rowCount = (plots.length + columns - 1) / columns;
        colX = new int[columns];
        rowY = new int[rowCount];
        for (int c = 0; c < columns; c++) {
            // Centres each column in an equal share of the width: with a width of 240 and 6
            // columns, column 0 is at 240 * 1 / 12 = 20 and column 5 at 240 * 11 / 12 = 220.
            colX[c] = GameCanvas.screenWidth * (2 * c + 1) / (2 * columns);
        }
        for (int r = 0; r < rowCount; r++) {
            // Rows climb from 20 px above the bottom bar in 60 px steps, so a higher index sits
            // higher on screen.
            rowY[r] = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 20 - r * 60;
        }
        Fish.perchRows = rowY; // the animals perch on the rows
        // Each animal starts at a random x kept 10 px from the edges and 10 px below the lowest
        // row; this reads rowY[0], so a garden with animals needs at least one row.
        for (int i = 0; i < animals.size(); i++) {
            ((Fish) animals.elementAt(i)).setPosition(GameUtil.randomRange(10, GameCanvas.screenWidth - 10), rowY[0] + 10);
        }
        selection[0] = 0;
        selection[1] = 0;
        moving = false;
        waterMode = false;
        // resetKeys must run before select because it puts zone back to 0, and select uses zone to
        // choose which entry to mark.
        resetKeys();
        updateScrollBound();
        select();
    }

    /**
     * Visitors get the cell action, friends and home keys; an owner gets operations, menu and farm
     * functions. This also ends any move in progress.
     */
    void resetKeys() {
        zone = 0;
        moving = false;
        if (visiting) {
            leftCommand = action;
            centerCommand = friendsMenu;
            rightCommand = homeMenu;
        } else {
            leftCommand = operationsMenu;
            centerCommand = mainMenu;
            rightCommand = farmMenu;
        }
    }

    /**
     * Scroll range is the grid height past the centre line: 4 rows give 240 px, and with centerY
     * 160 that is 80; fewer rows clamp to 0.
     */
    public final void updateScrollBound() {
        maxScroll = Math.max(0, rowCount * 60 - GameCanvas.centerY);
    }

    public final void clampScroll() {
        // Aims to bring the selected plot's row to the vertical centre: with centerY 160 and a row
        // at y 100, the target is 60, then clamped to 0..maxScroll. It always uses the plot
        // selection, even in decoration mode.
        int y = rowY == null ? 0 : GameCanvas.centerY - rowY[selection[0] / columns];
        targetScroll = Math.max(0, Math.min(maxScroll, y));
    }

    /**
     * Marks exactly the selected entry of the active zone as shown and clears the mark on
     * everything else, then recentres the scroll.
     */
    private void select() {
        for (int i = 0; i < plots.length; i++) {
            plots[i].setShown(zone == 0 && i == selection[0]);
        }
        for (int i = 0; i < items.length; i++) {
            items[i].setShown(zone == 1 && i == selection[1]);
        }
        clampScroll();
    }

    public final void selectIndex(int i) {
        super.selectIndex(i);
        // Each zone keeps its own selected index, so switching zones returns to the entry last
        // chosen there.
        selection[zone] = i;
        select();
    }

    /** Ticks the timed event each frame (GameCanvas). */
    public static void updateState() {
        // Ends the timed event once its end time has passed.
        if (instance != null && instance.eventType != -1 && System.currentTimeMillis() > instance.eventEnd) {
            instance.eventType = -1;
        }
        // a garden has loaded (-7): close the wait dialog over it
        if (instance != null && instance.refreshRequested) {
            // The flag is cleared before the dialog is reset so that one loaded garden closes the
            // dialog only once.
            instance.refreshRequested = false;
            GameCanvas.resetDialog();
        }
    }

    /** Goes back to the own farm. */
    public static void resetFarm() {
        // Clearing currentPlayer makes the HUD show the local player again before the own garden
        // reloads.
        getInstance().currentPlayer = null;
        GameCanvas.showInfoDialog("Xin chờ");
        // Tells the garden loader that the reply to this request is an Eden garden.
        GardenScreen.pendingType = WORLD_EDEN;
        PacketSender.getInstance().sendGardenRequest(SkyGardenMidlet.playerData.id);
    }

    public final void leaveFarm() {
        new LeaveFarmAction(this).perform();
    }

    /** The "Thoát" of the main menu. */
    public final void close() {
        GameCanvas.showConfirmDialog("Bạn có muốn thoát không?", new ExitGameAction(this));
    }

    // ---- drawing and input ----
    public void drawContent(Graphics g) {
        // The ground is drawn before the null check, so it appears even before any garden has
        // loaded.
        drawGround(g, GameCanvas.screenHeight - backgroundCache.getHeight() + tileHeight, 6, GameCanvas.screenWidth, 0);
        if (plots == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            items[i].drawBack(g, colX[i % columns], rowY[i / columns] - 30);
        }
        // Plots are drawn from the highest index down, so upper rows are painted first and the
        // lower, nearer rows overlap them.
        for (int i = plots.length - 1; i >= 0; i--) {
            int x = colX[i % columns], y = rowY[i / columns];
            // A plot with id -1 has no pot; a small rounded outline marks the empty spot.
            if (plots[i].id == -1) {
                g.setColor(6732522);
                g.drawRoundRect(x - 10, y, 20, 10, 20, 10);
            }
            plots[i].drawBack(g, x, y);
        }
        // Animals are drawn after the pot backs but before the overlays, so the overlays stay on
        // top of them.
        for (int i = 0; i < animals.size(); i++) {
            ((Fish) animals.elementAt(i)).paint(g);
        }
        for (int i = 0; i < plots.length; i++) {
            plots[i].drawOverlay(g, colX[i % columns], rowY[i / columns]);
        }
    }

    protected void drawHud(Graphics g) {
        // Undoes the scroll translation so the panel is drawn at fixed screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        (currentPlayer != null ? currentPlayer : SkyGardenMidlet.playerData).drawPanel(g, 2, 2);
    }

    public void updateAll() {
        if (plots != null) {
            for (int i = 0; i < plots.length; i++) {
                // Only plots holding a pot update their chips; empty plots (id -1) are skipped.
                if (plots[i].id >= 0) {
                    plots[i].updateChips(colX[i % columns], rowY[i / columns]);
                }
            }
            for (int i = 0; i < items.length; i++) {
                items[i].update();
            }
            for (int i = 0; i < animals.size(); i++) {
                ((Fish) animals.elementAt(i)).update();
            }
        }
        super.updateAll();
    }

    public void handleInput() {
        // Navigation works on the active zone's entries; with no garden or an empty zone, only the
        // base class handles input.
        int count = plots == null ? 0 : (zone == 0 ? plots.length : items.length);
        if (count > 0) {
            int i = selection[zone];
            boolean[] keys = GameCanvas.pressedKeys;
            // Key 2 adds a row, which moves up on screen because higher rows have larger indices;
            // the else-if chain allows one step per frame.
            if (keys[2] && i + columns < count) {
                i += columns;
            } else if (keys[8] && i >= columns) {
                i -= columns;
            } else if (keys[4] && i % columns > 0) {
                i--;
            } else if (keys[6] && i % columns < columns - 1 && i + 1 < count) {
                i++;
            }
            // The direction flags are consumed so a single press moves only one cell.
            keys[2] = keys[8] = keys[4] = keys[6] = false;
            if (GameCanvas.pointerJustReleased) {
                for (int k = 0; k < count; k++) {
                    // Decorations are hit-tested 30 px higher than plots, matching where they are
                    // drawn, and scrollOffset puts row positions into screen space.
                    int y = rowY[k / columns] - (zone == 0 ? 0 : 30) + scrollOffset;
                    // The hit box is 40 px square, centred on the column and reaching from 30 px
                    // above the row baseline to 10 px below it.
                    if (GameCanvas.isPointerInRect(colX[k % columns] - 20, y - 30, 40, 40)) {
                        // Tapping the entry that is already selected runs the left soft key and
                        // consumes the release, so a second tap acts like pressing Fire.
                        if (k == i && leftCommand != null && leftCommand.target != null) {
                            GameCanvas.pointerJustReleased = false;
                            leftCommand.target.perform();
                        }
                        i = k;
                        break;
                    }
                }
            }
            if (i != selection[zone]) {
                selectIndex(i);
            }
        }
        super.handleInput();
    }

    /** Fire in decoration mode or while moving: place, or the decoration menu. */
    final void operate() {
        if (moving) {
            if (zone == 0) {
                plots[pickedIndex].selected = false;
                PacketSender.getInstance().sendMovePot(isEden(), pickedIndex, selection[0]);
                // resetKeys both ends the move and restores the normal soft keys.
                resetKeys();
            } else {
                items[pickedIndex].selected = false;
                PacketSender.getInstance().sendMoveDecoration(isEden(), pickedIndex, selection[1]);
                // For decorations only the moving flag is cleared here; the soft keys stay as they
                // are.
                moving = false;
            }
        } else if (zone == 1) {
            // An empty slot (id below 0) opens the decoration list; a filled slot offers the move
            // and remove choices.
            if (items[selection[1]].id < 0) {
                new DecorationListAction(this).perform();
            } else {
                Vector v = new Vector();
                v.addElement(new TextItem("Di chuyển", new PickDecorationAction(this)));
                v.addElement(new TextItem("Hủy", new RemoveDecorationAction(this)));
                GameCanvas.menu.showItems(v);
            }
        }
    }

    // ---- GardenScreen hooks ----
    protected void onHome() {
        resetFarm();
    }

    protected void onFriends() {
        // A friend list cached by showFriendList is reused; otherwise a wait dialog is shown and
        // the list is requested.
        if (GameDataStore.getInstance().friendList != null) {
            showFriendList(GameDataStore.getInstance().friendList);
        } else {
            GameCanvas.showInfoDialog("Xin chờ");
            PacketSender.getInstance().sendFriendListRequest();
        }
    }

    protected void onUpgrade() {
        PacketSender.getInstance().sendUpgradePot(isEden(), 0, selection[0], -1);
    }

    protected void onMove() {
        // Marks the picked pot and switches the soft keys to place and back until the move is sent
        // or cancelled.
        moving = true;
        pickedIndex = selection[0];
        plots[pickedIndex].selected = true;
        leftCommand = place;
        rightCommand = back;
    }

    /**
     * Only the request is sent here; the plot changes when placePot handles the reply.
     */
    protected void onPotChosen(int potId) {
        lastPotId = potId;
        PacketSender.getInstance().sendPlacePot(isEden(), selection[0], potId);
    }

    protected void onFlowerChosen(int flowerId) {
        lastSeedId = flowerId;
        PacketSender.getInstance().sendPlant(isEden(), selection[0], flowerId);
    }

    // ---- plot replies (MainMessageHandler) ----
    /** -16: a pot placed on the plot, or (-1) put back into the warehouse. */
    public final void placePot(short plot, short potId) {
        if (potId == -1) {
            // The current pot's id must be read and returned to the warehouse before clear wipes
            // the plot.
            GameDataStore.getInstance().addItem(1, plots[plot].id, 1, isEden());
            plots[plot].clear();
        } else {
            // A new pot replaces the plot's object, and one pot of that id is taken from the
            // warehouse (kind 1).
            plots[plot] = new Pot(potId);
            GameDataStore.getInstance().addItem(1, potId, -1, isEden());
        }
        select();
    }

    /** -17: a flower planted on the plot, or (-1) uprooted. */
    public final void plantFlower(short plot, short flowerId, short value) {
        if (flowerId == -1) {
            // Uprooting only clears the crop; no seed goes back to the warehouse.
            plots[plot].clearCrop();
        } else {
            // One seed of this flower (kind 0) is taken from the warehouse before the plant is
            // set.
            GameDataStore.getInstance().addItem(0, flowerId, -1, isEden());
            plots[plot].setPlant(GameDataStore.getInstance().getFlower(flowerId), value);
        }
    }

    /** -18: a decoration placed on the slot. */
    public final void placeDecoration(short slot, short toyId) {
        // The slot gets a new decoration and one unit is taken from the warehouse (kind 3).
        items[slot] = new ToyEntry(toyId);
        GameDataStore.getInstance().addItem(3, toyId, -1, isEden());
        select();
    }

    /** -19 (kind 1: pots) / -20 (kind 3: decorations): moved from a to b. */
    public final void onMoved(int kind, short a, short b) {
        // Swapping is symmetric, so the same code works whichever side was picked; both selected
        // flags are cleared to remove the pick mark.
        if (kind == 1) {
            Pot t = plots[a];
            plots[a] = plots[b];
            plots[b] = t;
            plots[a].selected = plots[b].selected = false;
        } else {
            ToyEntry t = items[a];
            items[a] = items[b];
            items[b] = t;
            items[a].selected = items[b].selected = false;
        }
        moving = false;
        select();
    }

    /** -15: fertiliser applied. */
    public final void onFertilized(short plot, short fertilizerId, short elapsed, short value) {
        // One unit of the fertiliser (kind 5) is used, and the crop's elapsed time is set to the
        // server's value.
        GameDataStore.getInstance().addItem(5, fertilizerId, -1, isEden());
        plots[plot].crop.setElapsed(elapsed);
    }

    /** -13: a timed event (type, seconds, level). */
    public final void applyTimedEvent(byte type, int duration, byte level) {
        eventType = type;
        eventLevel = level;
        // Seconds are multiplied by 1000L so the product is a long and cannot overflow int: 90
        // seconds ends 90000 ms from now. updateState clears the event once that time passes.
        eventEnd = System.currentTimeMillis() + duration * 1000L;
    }

    /** -11: the coins of the plot picked up. */
    public final void onCoinsPicked(short plot, int value) {
        // The plot's coins are cleared, the value is added as gold (currency 0) and shown as
        // floating text 40 px above the plot, adjusted for scroll.
        plots[plot].settle();
        SkyGardenMidlet.playerData.addDelta(value, 0);
        new FloatText().show("+" + value, colX[plot % columns] - 10, rowY[plot / columns] - 40 + scrollOffset, 16776960, 0);
    }

    /** -10: the ripe plant harvested (gold, exp). */
    public final void onHarvested(short plot, int gold, int exp, int value) {
        // The crop is removed, gold is added to money and exp is added to the player's points.
        plots[plot].clearCrop();
        SkyGardenMidlet.playerData.addDelta(gold, 0);
        SkyGardenMidlet.playerData.setPoints(SkyGardenMidlet.playerData.points + exp);
        new FloatText().show("+" + gold, colX[plot % columns] - 10, rowY[plot / columns] - 40 + scrollOffset, 16776960, 0);
    }

    /** -23: the worms of the plot caught. */
    public final void onWormsCaught(short plot, short amount) {
        plots[plot].crop.worm = null;
    }

    /** -25: the animal fed. */
    public final void onAnimalFed(short animalId) {
        for (int i = 0; i < animals.size(); i++) {
            Fish fish = (Fish) animals.elementAt(i);
            if (fish.id == animalId) {
                // Every animal with this id is marked fed, and the wait dialog is then closed.
                fish.hungry = false;
            }
        }
        GameCanvas.resetDialog();
    }

    /** -65: every plant watered. */
    public final void waterAll() {
        for (int i = 0; i < plots.length; i++) {
            // Clears each plot's thirsty flag, the same flag that collectThirsty checks.
            plots[i].crop.active = false;
        }
    }

    /** -24: the pot upgrade result. */
    public final void onPotUpgraded(short slot, boolean ok, short value, short a, short b) {
        applyUpgrade(slot, ok, value, plots, colX[slot % columns], rowY[slot / columns]);
        if (!ok) {
            GameCanvas.showMessage("Nâng cấp thất bại, chúc bạn may mắn lần sau!");
        }
    }

    /**
     * Static so any plot array can be updated; on failure nothing changes, and on success the pot
     * takes the new id and an effect plays 10 px right of and 50 px above the given point.
     */
    public static void applyUpgrade(short slot, boolean ok, short potId, Pot[] slots, int x, int y) {
        if (ok) {
            slots[slot].setId(potId);
            new ItemEffect().init(1, x + 10, y - 50);
        }
    }

    public static Vector collectThirsty(Pot[] seats) {
        return collect(seats, 0);
    }

    public static Vector collectRipe(Pot[] seats) {
        return collect(seats, 1);
    }

    public static Vector collectWithCoins(Pot[] seats) {
        return collect(seats, 2);
    }

    /** Plots that need water (0), are ripe (1) or hold coins (2). */
    private static Vector collect(Pot[] seats, int what) {
        Vector v = new Vector();
        // A null array gives an empty Vector instead of an exception.
        for (int i = 0; seats != null && i < seats.length; i++) {
            Crop c = seats[i].crop;
            // Plots with no crop (id below 0) are never collected; the indices that pass are
            // returned boxed as Integer.
            if (c.id >= 0 && (what == 0 ? c.active : what == 1 ? c.state == -50 : seats[i].hasCoins())) {
                v.addElement(new Integer(i));
            }
        }
        return v;
    }

    // ---- shop and warehouse ----
    public static boolean isMenuLocked() {
        // Menus are locked while visiting another player's garden.
        return getInstance().visiting;
    }

    public final void openDiary() {
        new OpenDiaryAction(this).perform();
    }

    /** Fire in the shop: quantity mode, then the price options. */
    public static void onBuyItem() {
        InventoryScreen inv = InventoryScreen.getInstance();
        if (!(inv.getCurrentItem() instanceof MessageBox)) {
            return;
        }
        if (!inv.isQuantityMode()) {
            inv.setQuantityMode(true, 99);
            return;
        }
        MessageBox item = (MessageBox) inv.getCurrentItem();
        Vector options = new Vector();
        // In the Love world, except on the Guard screen, a single buy option is offered; otherwise
        // there is one option per currency with a positive price.
        if (worldType == WORLD_LOVE && screenType != WORLD_GUARD) {
            options.addElement(new TextItem("Mua", new BuyFarmItemAction(inv.quantity, item)));
        } else {
            if (item.rewards[0] > 0) {
                // The label shows the total: a price of 15 Gold with quantity 4 reads "60 Gold".
                options.addElement(new TextItem(item.rewards[0] * inv.quantity + " Gold", new BuyForGoldAction(inv.quantity, item)));
            }
            if (item.rewards[1] > 0) {
                options.addElement(new TextItem(item.rewards[1] * inv.quantity + " Dina", new BuyForDinaAction(inv.quantity, item)));
            }
        }
        // A close entry is added every time, so the dialog always has a way out.
        options.addElement(new TextItem("Đóng", new CloseBuyOptionsAction()));
        GameCanvas.showOptionsDialog(item.title, options);
    }

    /** -14: bought. */
    public static void notifyPurchase(byte kind, short id, short amount, byte currency, int price) {
        // Only currencies 0 and 1 are deducted from the local money; other currencies change only
        // the warehouse.
        if (currency < 2) {
            SkyGardenMidlet.playerData.subtractDelta(price, currency);
        }
        // Whether the purchase goes to Eden or another world's stock depends on the current
        // worldType.
        GameDataStore.getInstance().addItem(kind, id, amount, worldType == WORLD_EDEN);
    }

    /** -63: sold. */
    public static void onSold(short kind, short id, short currency, int money, short amount) {
        SkyGardenMidlet.playerData.addDelta(money, currency);
        // The sold amount is removed from the warehouse and the money is added in the currency the
        // server reports.
        GameDataStore.getInstance().addItem(kind, id, -amount, worldType == WORLD_EDEN);
        GameCanvas.resetDialog(); // the "Xin chờ" of the sale
    }

    /** -60: given to a friend. */
    public static void onGiftSent(int friendId, short kind, short id, int amount) {
        GameDataStore.getInstance().addItem(kind, id, -amount, worldType == WORLD_EDEN);
    }

    /** Fire in the warehouse: an avatar is worn, other items open their menu. */
    public final void askChangeAvatar() {
        Tip item = InventoryScreen.getInstance().getCurrentItem();
        // Only an avatar item (kind 7) is worn directly; any other item opens its item menu, and
        // no item at all does nothing.
        if (item instanceof Hint && ((Hint) item).kind == 7) {
            SkyGardenMidlet.playerData.setAvatarId(item.id);
        } else if (item != null) {
            new ItemMenuAction(InventoryScreen.getInstance()).perform();
        }
    }

    public final void showChangePassword() {
        InputField[] fields = {new InputField(), new InputField(), new InputField()};
        for (int i = 0; i < fields.length; i++) {
            // Input type 2 is applied to all three fields.
            fields[i].setInputType(2);
        }
        FieldDialog.getInstance().setup(fields, new String[]{"Mật khẩu cũ", "Mật khẩu mới", "Nhập lại mật khẩu"},
                new TextItem("OK", new ChangePasswordForm(this, fields)), new TextItem("Đóng", new ClosePasswordDialog(this)), "Đổi mật khẩu");
        FieldDialog.getInstance().setParent(GameCanvas.currentScreen);
    }

    // ---- lists, tasks and messages ----
    public final void showFriendList(Vector friends) {
        // Caching the list here lets onFriends and giftItem reuse it without another request.
        GameDataStore.getInstance().friendList = friends;
        GameCanvas.resetDialog();
        MessageListScreen.getInstance().setItems(friends);
        // In the card room (worldType -1) the centre key invites; everywhere else it visits.
        TextItem center = worldType == -1 ? new TextItem("Mời", new InviteFriendAction(this)) : new TextItem("Thăm", new VisitFriendAction(this));
        MessageListScreen.getInstance().setup("Bạn bè", new TextItem("Menu", new FriendListMenuAction(this)), center, null);
    }

    /** "Tặng bạn bè": the friend list, then the quantity. */
    public final void giftItem(Hint item) {
        // The item is remembered for EnterAmountAction, which runs after a friend is picked.
        giftedItem = item;
        InventoryScreen.getInstance().close();
        // If friends have not been loaded yet, an empty list is shown instead.
        MessageListScreen.getInstance().setItems(GameDataStore.getInstance().friendList != null ? GameDataStore.getInstance().friendList : new Vector());
        MessageListScreen.getInstance().setup("Bạn bè", null, new TextItem("Tặng", new EnterAmountAction(this)), null);
    }

    public final void showRanking(Vector players) {
        GameDataStore.getInstance().rankingList = players;
        GameCanvas.resetDialog();
        MessageListScreen.getInstance().setItems(players);
        MessageListScreen.getInstance().setup("Bảng Xếp Hạng", null, new TextItem("Thông tin", new ShowInfoAction(this)), null);
    }

    /** The cached ranking; RankingAction puts the list type in mode first. */
    public final void open(Vector players) {
        // The list type arrives in mode, then mode is reset to this screen's own world, Love for
        // LoveGardenScreen and Eden otherwise.
        listType = mode;
        mode = this instanceof LoveGardenScreen ? WORLD_LOVE : WORLD_EDEN;
        showRanking(players);
    }

    public final void showSearchResults(Vector players) {
        GameCanvas.resetDialog();
        MessageListScreen.getInstance().setItems(players);
        MessageListScreen.getInstance().setup("Tìm bạn bè", new TextItem("Chat", new ChatWithPlayerAction(this)), new TextItem("Thông tin", new ShowInfoAction(this)), null);
    }

    public final void onMessage(int senderId, String sender, String text, String extra) {
        Inbox.getInstance().addChatLine(senderId, sender, text, extra);
        // Messages that arrive while the inbox is not on screen increase the unread notification
        // count.
        if (GameCanvas.currentScreen != Inbox.getInstance()) {
            ++Screen.notificationCount;
        }
    }

    public static void onFriendAccept(Player friend, boolean accepted) {
        // The friend is added only when a cached list exists; otherwise the next full fetch will
        // include them.
        if (accepted && GameDataStore.getInstance().friendList != null) {
            GameDataStore.getInstance().friendList.addElement(friend);
        }
        GameCanvas.showMessage(friend.title + (accepted ? " đã đồng ý kết bạn với bạn" : " đã từ chối kết bạn với bạn"));
    }

    public static void showDiary(Vector entries) {
        GameCanvas.resetDialog();
        MessageListScreen.getInstance().setItems(entries);
        MessageListScreen.getInstance().setup("Nhật ký", null, null, null);
    }

    public static void showMission(short id, Vector rows, short gold, short dina, short exp, Vector items) {
        GameCanvas.resetDialog();
        RewardPopup.getInstance().setup("Nhiệm vụ", rows, items, gold, dina, exp, null, null);
    }

    public final void showQuestResult(short id, short progress, short goal, short state, Vector items, int gold) {
        GameCanvas.resetDialog();
        RewardPopup.getInstance().setup("Nhiệm vụ", new Vector(), items, gold, 0, 0, new TextItem("OK", new ClaimQuestRewardAction(this, gold, 0)), null);
    }

    public final void showTaskDone(int done, int total) {
        GameCanvas.showMessage("Nhiệm vụ: " + done + "/" + total);
    }

    public final void showDailyMissions(byte state, int gold, int dina, int exp, int v4, int v5, Vector items, boolean finished, Vector rows, int price) {
        GameCanvas.resetDialog();
        // A state of -1 means there are no missions: a message is shown and no popup opens.
        if (state == -1) {
            GameCanvas.showMessage("Không có nhiệm vụ");
            return;
        }
        // The complete button appears only while the missions are not finished; its prompt carries
        // the price.
        RewardPopup.getInstance().setup("Nhiệm vụ mỗi ngày", rows, items, gold, dina, exp,
                finished ? null : new TextItem("Hoàn thành", new ConfirmTaskPrompt(this, price)), null);
    }

    /** -74: the forum link. */
    public final void openUrl(String url) {
        // Stores the link so it can be reused later, then opens it.
        GameDataStore.getInstance().forumUrl = url;
        open(url);
    }

    public final void open(String url) {
        GameCanvas.resetDialog();
        // If the platform cannot open the link, the URL is shown as a message instead.
        try {
            SkyGardenMidlet.instance.platformRequest(url);
        } catch (Exception e) {
            GameCanvas.showMessage(url);
        }
    }
}
