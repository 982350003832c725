/*
 * Base screen for a card or board table. The players array holds one Player per seat, with cleared
 * seats kept as objects whose id is -1. Server events go through enterRoom, setHost, setReady,
 * setStake, beginPlay and resetRoom, which keep the ready and host flags and the soft keys in
 * step. refreshSeats rotates seat positions so the local player sits at position 0. The static
 * zoneId and roomId are shared with every action class that sends table packets, and subclasses
 * draw the table contents in drawContent.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

// abstract game table screen handling player seating, ready states, and game flow
public abstract class GameTable extends Screen implements ChatListener {
    /**
     * One entry per seat, sized to maxPlayers; lookups such as findSeat and resetReady read every
     * slot without a null check.
     */
    public Player[] players;
    /**
     * Screen anchors per seat; the constructor fills indices 0 to 3, so it needs at least four
     * seats.
     */
    public Point[] seats;
    public int maxPlayers = 2;
    /**
     * Frames counted while playing; every 20th frame takes one tick off countdown.
     */
    private int frameCounter;
    public int countdown;
    /**
     * Id of the player whose turn it is; the timeout in updateAll fires only when this is the
     * local player.
     */
    public int turnPlayerId;
    /**
     * Static so the action classes can address the current table without holding a reference;
     * enterRoom sets both values.
     */
    public static int zoneId;
    public static int roomId;
    /**
     * Stored even while playing, when setHost changes nothing else; resetRoom then re-applies it.
     */
    public int hostId;
    /**
     * Shown at the top right in paint; ReadyAction refuses to ready up when gold is below this
     * value.
     */
    public int stake;
    public int mySeat; // seat index of the local player
    private int boardX = 10;
    private int boardY = 50;
    public boolean playing = false;
    /**
     * Local player's ready state; ReadyAction flips it and setReady writes the value the server
     * confirms.
     */
    public boolean ready = false;

    private TextItem startButton;
    private TextItem readyButton;
    private TextItem menuButton;
    /**
     * Host-only menu (MasterMenuAction); setHost picks between this and menuButton.
     */
    private TextItem ownerMenuButton;
    protected TextItem infoButton;
    protected TextItem leaveButton;
    protected TextItem friendsButton;
    protected TextItem seatCountButton;
    /**
     * Static buttons are shared by every table and appear in both the host and player menus.
     */
    public static TextItem rankingButton = new TextItem("Danh sách cao thủ", new TopListAction());
    public static TextItem achievementButton = new TextItem("Thành tích của tôi", new AchievementAction());
    private String title = "";

    public boolean busy = false;

    public GameTable(int numPlayers) {
        // Places the board image just below the bottom-bar height.
        boardY = GameCanvas.bottomBarHeight + 1;
        seatCountButton = new TextItem("Đặt số người chơi", new SetPlayerCountAction(this));
        infoButton = new TextItem("Xem thông tin", new PlayerListAction(this));
        startButton = new TextItem("Bắt đầu", new StartGameAction(this));
        readyButton = new TextItem("Sẵn sàng", new ReadyAction(this));
        friendsButton = new TextItem("Kết bạn", new AddFriendMenuAction(this));
        leaveButton = new TextItem("Rời sàn", new LeaveTableAction(this));
        menuButton = new TextItem("Menu", new TableMenuAction(this));
        ownerMenuButton = new TextItem("Menu", new MasterMenuAction(this));

        maxPlayers = numPlayers;
        players = new Player[maxPlayers];
        seats = new Point[maxPlayers];
        busy = false;
        playing = false;

        // seat anchor positions
        seats[0] = new Point(GameCanvas.centerX - 20, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 60);
        // Each anchor's speed field is set to its own seat index.
        seats[0].speed = 0;
        seats[1] = new Point(10, GameCanvas.centerY - 50);
        seats[1].speed = 1;
        seats[2] = new Point(seats[0].x, 10);
        seats[2].speed = 2;
        seats[3] = new Point(GameCanvas.screenWidth - 60, seats[1].y);
        seats[3].speed = 3;
    }

    // find player by user ID
    public final Player findPlayer(int id) {
        int length = players.length;
        for (int i = 0; i < length; i++)
            if (players[i].id == id)
                return players[i];
        return null;
    }

    /**
     * Returns the seat index of the id, or -1 if none matches; showMessage uses it to find
     * anchors.
     */
    public final int indexOfPlayer(int id) {
        int length = players.length;
        for (int i = 0; i < length; i++)
            if (players[i].id == id)
                return i;
        return -1;
    }

    // per-frame update: steps players and runs the turn countdown while playing
    public void updateAll() {
        for (int i = 0; i < players.length; i++) {
            Player seat;
            if ((seat = players[i]) != null)
                seat.stepDelta();
        }
        // Countdown only runs during play. For example, if countdown is 15, sixteen ticks (320
        // frames) bring it to -1. onTimeout fires only at exactly -1 and only on the local
        // player's turn, after the right and center soft keys are cleared.
        if (playing) {
            this.frameCounter++;
            if (this.frameCounter % 20 == 0) {
                this.countdown--;
                if (this.countdown == -1 && this.turnPlayerId == SkyGardenMidlet.playerData.id) {
                    this.rightCommand = null;
                    this.centerCommand = null;
                    onTimeout();
                }
            }
        }
    }

    /**
     * Hook for subclasses to act when the local player's turn runs out; empty by default.
     */
    protected void onTimeout() {
    }

    /**
     * Forwards the key to the chat panel before the base screen handles it.
     */
    public final void onKeyPressed(int key) {
        ChatPanel.getInstance().showWithInput(key, this);
        super.onKeyPressed(key);
    }

    public void handleInput() {
        // Tapping the board image opens the chat panel unless it is already open.
        if (GameCanvas.pointerJustReleased && GameCanvas.isPointerInRect(this.boardX, this.boardY, Assets.instance.tableImage.getWidth(), Assets.instance.tableImage.getHeight()) && !ChatPanel.getInstance().open)
            ChatPanel.getInstance().show(this);
        if (ChatPanel.getInstance().open) { // the soft keys are the chat panel's, as paint draws them
            TextItem[] keys = {ChatPanel.getInstance().closeButton, ChatPanel.getInstance().chatButton, ChatPanel.getInstance().clearButton};
            int[] codes = {12, 5, 13};
            for (int i = 0; i < 3; i++) {
                if (GameCanvas.pressedKeys[codes[i]]) {
                    // The flag is cleared once consumed, so each press runs perform only once. The
                    // codes pair in order with the close, chat and clear buttons.
                    GameCanvas.pressedKeys[codes[i]] = false;
                    keys[i].target.perform();
                }
            }
        }
        super.handleInput();
    }

    // renders the tiled background, content, board, soft keys and title
    public final void paint(Graphics graphics) {
        // Resets any translation and clip so the background covers the full screen.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int tileW = Assets.instance.groundTile.getWidth();
        int tileH = Assets.instance.groundTile.getHeight();
        int half = tileH / 2;
        int offsetY = half;
        int x = 0;
        while (x < GameCanvas.screenWidth) {
            for (int y = 0; y < GameCanvas.screenHeight + tileH; y += tileH)
                graphics.drawImage(Assets.instance.groundTile, x, y - offsetY, 0);
            // Columns alternate between a half-tile and a zero vertical offset. For example, with
            // a 32 px tile, column 0 draws at y -16, 16, … and column 1 at 0, 32, …. The loop runs
            // to screenHeight + tileH so shifted columns still reach the bottom.
            offsetY = half - offsetY;
            x += tileW;
        }

        drawContent(graphics);
        // drawContent may leave its own translation or clip, so both are reset before the board
        // and overlays are drawn.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.drawImage(Assets.instance.tableImage, this.boardX, this.boardY, 0);
        // Chat-panel keys take priority; when the menu is open, no soft keys are drawn here.
        if (ChatPanel.getInstance().open)
            ChatBox.drawBottomBar(graphics, ChatPanel.getInstance().closeButton, ChatPanel.getInstance().chatButton, ChatPanel.getInstance().clearButton);
        else if (!GameCanvas.menu.isOpen)
            ChatBox.drawBottomBar(graphics, this.leftCommand, this.centerCommand, this.rightCommand);
        ChatBox.drawBackground(graphics);
        BitmapFont.drawColoredText(graphics, this.title, 10, 5, 10241037, 20);
        BitmapFont.drawColoredText(graphics, String.valueOf(this.stake), GameCanvas.screenWidth - 10, 5, 16776960, 8);
    }

    protected abstract void drawContent(Graphics graphics);

    // place a player at the specified seat index
    public void setPlayer(Player player, int index) {
        if (index >= 0 && index < this.maxPlayers)
            this.players[index] = player;
        player.isReady = false;
        player.isHost = false;
        refreshSeats();
    }

    // initialize room state and assign players to seats
    public void enterRoom(byte zone, byte room, Vector players, int hostId, int stake, String zoneName, String roomName) {
        super.show();
        this.playing = false;
        this.ready = false;
        this.readyButton.text = "Sẵn sàng";
        int length = players.size();

        for (int i = 0; i < length; i++) {
            this.players[i] = (Player) players.elementAt(i);
            if (this.players[i].id == hostId)
                this.players[i].isHost = true;
            if (this.players[i].id == SkyGardenMidlet.playerData.id)
                this.mySeat = i;
        }

        zoneId = zone;
        roomId = room;
        this.stake = stake;
        this.title = String.valueOf(zoneName) + "-" + roomName;
        setHost(hostId);
        System.gc();
        refreshSeats();
    }

    // recalculate seat positions relative to local player
    public void refreshSeats() {
        int length = this.players.length;
        countPlayers();
        this.seats[this.mySeat].placeAt(0);
        int count = 0;

        for (int i = 0; i < length; i++) {
            int seatIdx = (this.mySeat + i) % length;
            Player player;
            if ((player = this.players[seatIdx]) != null && player.title.length() > 0 && player.id != -1)
                this.seats[seatIdx].placeAt(i);
        }
    }

    // reset all ready flags and update button label
    public final void resetReady() {
        for (int i = 0; i < this.maxPlayers; i++)
            this.players[i].isReady = false;
        this.readyButton.text = "Sẵn sàng";
        this.ready = false;
    }

    // clear a player's seat unless it belongs to the local player
    public void removePlayer(int userId) {
        Player player;
        if ((player = findSeat(userId)) != null && player.id != SkyGardenMidlet.playerData.id) {
            player.id = -1;
            player.title = "";
            player.experience = 0;
            player.isReady = false;
            player.isHost = false;
        }
    }

    // update stake amount and reset all ready states
    public final void setStake(int newStake) {
        this.stake = newStake;
        resetReady();
    }

    // find a seated player by user ID
    private Player findSeat(int id) {
        for (int i = 0; i < this.maxPlayers; i++)
            if (this.players[i].id == id)
                return this.players[i];
        return null;
    }

    // leave playing state and restore the pre-game buttons
    public final void resetRoom() {
        // playing must be false before setHost runs, since setHost returns early during play.
        this.ready = false;
        this.playing = false;
        SkyGardenMidlet.playerData.isReady = false;
        setHost(this.hostId);
        this.readyButton.text = "Sẵn sàng";
    }

    // switch to playing state and clear ready flags
    public final void beginPlay() {
        this.playing = true;
        // During play even the host gets the plain menu, without the host-only options.
        this.leftCommand = this.menuButton;
        resetReady();
    }

    // mark a player as the table's host and configure UI buttons
    public final void setHost(int hostId) {
        this.hostId = hostId;
        // While playing only hostId changes; flags and buttons wait for resetRoom.
        if (this.playing)
            return;
        for (int i = 0; i < this.players.length; i++)
            if (this.players[i] != null)
                this.players[i].isHost = false;
        Player player;
        if ((player = this.findSeat(hostId)) != null) {
            // The host is marked ready automatically, so StartGameAction does not wait on it.
            player.isReady = true;
            player.isHost = true;
        }
        // A local host gets the owner menu and Start; everyone else gets the plain menu and Ready.
        if (this.hostId == SkyGardenMidlet.playerData.id) {
            this.leftCommand = this.ownerMenuButton;
            this.centerCommand = this.startButton;
        } else {
            this.leftCommand = this.menuButton;
            this.centerCommand = this.readyButton;
        }
    }

    // set ready state for a player — update UI if local player
    public final void setReady(int userId, boolean isReady) {
        Player player;
        if ((player = findSeat(userId)) != null) {
            player.isReady = isReady;
            // Only the local player's change updates the ready flag, closes the waiting dialog
            // that ReadyAction opened, and flips the button label.
            if (player.id == SkyGardenMidlet.playerData.id) {
                this.ready = isReady;
                GameCanvas.resetDialog();
                if (this.ready) {
                    this.readyButton.text = "Ko sẵn sàng";
                    return;
                }
                this.readyButton.text = "Sẵn sàng";
            }
        }
    }

    // show floating text and update coins for a player
    public final void showMessage(int userId, int coinDelta, String message) {
        int seatIndex;
        if ((seatIndex = indexOfPlayer(userId)) != -1) {
            // Draws the message at the seat anchor and the coin delta 10 px below it.
            new FloatText().show(message, this.seats[seatIndex].x, this.seats[seatIndex].y, 16776960, 0);

            new FloatText().show(String.valueOf(coinDelta), this.seats[seatIndex].x, this.seats[seatIndex].y + 10, 16776960, 0);

            if (userId == SkyGardenMidlet.playerData.id) {
                // The local player's running gold in playerData is also updated, alongside the
                // seat's copy below.
                SkyGardenMidlet.playerData.rewards[0] += coinDelta;
            }

            this.players[seatIndex].rewards[0] += coinDelta;
        }
    }

    public final void sendChat(String message) {
        // Blank or whitespace-only messages are dropped; otherwise the sender's own text is shown
        // at once without waiting for the server.
        if (message.trim().equals(""))
            return;
        PacketSender.getInstance().sendTableChat(zoneId, roomId, message);
        showChat(SkyGardenMidlet.playerData.id, message);
    }

    public void showChat(int userId, String message) {
        Player player;
        // Messages for unknown ids or cleared seats are ignored.
        if ((player = findPlayer(userId)) != null && player.id != -1)
            player.setChatText(message);
    }

    // count non-null, non-empty player seats
    public final int countPlayers() {
        int count = 0;
        for (int i = 0; i < this.players.length; i++)
            if (this.players[i] != null && this.players[i].id != -1)
                count++;
        return count;
    }

    /**
     * Adds coins to the reward slot at index, on the local player's seat entry only.
     */
    public final void addScore(int coins, int index) {
        Player player;
        if ((player = findPlayer(SkyGardenMidlet.playerData.id)) != null)
            player.rewards[index] += coins;
    }

    /**
     * Shows a wait dialog, sends the leave request, then asks for the same zone's table list.
     */
    static void leaveRoom(GameTable table) {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendLeaveTable(zoneId, roomId);
        PacketSender.getInstance().sendTableListRequest(zoneId);
    }
}
