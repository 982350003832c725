/*
 * Runs the client side of a 4-seat Tiến Lên table. Server packets come in through dealCards,
 * setBoard, onPass, revealHand, setPlace and endGame. These update the sorted hand, the last
 * played cards, per-seat card counts and the turn, and each ends by calling setTurn and
 * refreshButtons to pick the soft-key commands. Playing only sends selected cards; the hand
 * shrinks when the server's own play packet comes back into setBoard. Each frame, updateAll slides
 * the cards toward their targets, handleInput moves the cursor and toggles selection, and
 * drawContent paints seats, board, hand and cursor.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import key.MrAn;

import main.GameCanvas;
import main.SkyGardenMidlet;

// The Tiến Lên table: my 13 cards, the cards on the board and whose turn it is (TienLenMessageHandler).
public final class CardGame extends GameTable {
    /**
     * One table at a time; reset() drops it so getInstance() builds a fresh one.
     */
    private static CardGame instance;
    public boolean inRoom;
    // my hand, sorted by index
    private Vector hand = new Vector();
    // the last hand played on the board
    private Card[] board = new Card[0];
    /**
     * The GameUtil.classifyHand type of board, or -1 when the board is empty.
     */
    private byte boardType = -1;
    // cards left in each seat's hand
    private int[] cardCounts;
    // the remaining cards shown at the end of a game, per seat
    private Card[][] revealed;
    /**
     * The hand position the keys act on. It is kept within the hand size in setBoard and
     * handleInput.
     */
    private int cursor;
    /**
     * True only while the dealt 13 cards form a winning hand that has not been claimed or played
     * into.
     */
    private boolean canWin;
    private TextItem playButton;
    private TextItem passButton;
    private TextItem winButton;

    public static CardGame getInstance() {
        if (instance == null) {
            instance = new CardGame();
        }
        return instance;
    }

    // Called before every table entry: the next getInstance() builds a fresh table.
    public static void reset() {
        instance = null;
    }

    /**
     * Seat arrays are sized from maxPlayers, which must be set by super(4) first.
     */
    private CardGame() {
        super(4);
        this.cardCounts = new int[this.maxPlayers];
        this.revealed = new Card[this.maxPlayers][];
        this.playButton = new TextItem("Đánh", new Action() {
            public final void perform() {
                CardGame.this.playSelected();
            }
        });
        this.passButton = new TextItem("Bỏ lượt", new Action() {
            public final void perform() {
                PacketSender.getInstance().sendPass(zoneId, roomId);
            }
        });
        this.winButton = new TextItem("Tới trắng", new Action() {
            public final void perform() {
                CardGame.this.canWin = false;
                PacketSender.getInstance().sendInstantWin(zoneId, roomId);
                CardGame.this.refreshButtons();
            }
        });
    }

    /**
     * Empties hand, board, counts and revealed cards, so nothing from an earlier game carries into
     * the room.
     */
    public final void enterRoom(byte zone, byte room, Vector players, int hostId, int stake, String zoneName, String roomName) {
        super.enterRoom(zone, room, players, hostId, stake, zoneName, roomName);
        this.hand.removeAllElements();
        clearBoard();
        for (int i = 0; i < this.maxPlayers; i++) {
            this.cardCounts[i] = 0;
            this.revealed[i] = null;
        }
        this.canWin = false;
    }

    // Packet 7: my 13 cards and the player who starts; mode is the first-game flag.
    public final void dealCards(int playerId, byte mode, Vector cards) {
        // Every occupied seat is given the same card count as my own deal. The counts are then
        // lowered as setBoard sees cards played.
        beginPlay();
        this.hand.removeAllElements();
        for (int i = 0; i < cards.size(); i++) {
            insertSorted((Card) cards.elementAt(i));
        }
        for (int i = 0; i < this.maxPlayers; i++) {
            this.revealed[i] = null;
            this.cardCounts[i] = this.players[i] != null && this.players[i].id != -1 ? cards.size() : 0;
        }
        clearBoard();
        this.cursor = 0;
        // Checked only on a full 13-card deal. The first-game flag (mode != 0) is handed to
        // GameUtil.hasWinningHand.
        this.canWin = this.hand.size() == 13 && GameUtil.hasWinningHand(this.hand, mode != 0);
        layoutHand();
        setTurn(playerId);
    }

    // Packet 25: a player's cards go to the board and the turn passes to `next`.
    public final void setBoard(int playerId, byte[] cards, int next, byte mode) {
        // seat is -1 for a player not at this table. Those cards fly in from the screen centre,
        // and no count is changed.
        int seat = indexOfPlayer(playerId);
        byte[] sorted = new byte[cards.length];
        // Sorts a copy, so the caller's array keeps its order.
        System.arraycopy(cards, 0, sorted, 0, cards.length);
        sortBytes(sorted);
        this.board = new Card[sorted.length];
        int w = Card.width();
        // Cards overlap only when they would not fit. For example, on a 240-px screen, 5 cards of
        // width 24 get gap min(24, 220/5=44) = 24. With centre 120, startX = 120-(24*4+24)/2 = 60.
        int gap = Math.min(w, (GameCanvas.screenWidth - 20) / Math.max(1, sorted.length));
        int startX = GameCanvas.centerX - (gap * (sorted.length - 1) + w) / 2;
        int y = GameCanvas.centerY - Card.height() / 2;
        for (int i = 0; i < sorted.length; i++) {
            Card card = new Card(sorted[i]);
            if (seat >= 0) {
                card.setPosition(this.seats[seat].x, this.seats[seat].y);
            } else {
                card.setPosition(GameCanvas.centerX, GameCanvas.centerY);
            }
            card.targetX = startX + i * gap;
            card.targetY = y;
            this.board[i] = card;
        }
        this.boardType = GameUtil.classifyHand(sorted);
        // For my own play, each board card starts where its hand card was, and that card leaves
        // the hand. This is the only place my hand shrinks.
        if (playerId == SkyGardenMidlet.playerData.id) {
            for (int i = 0; i < sorted.length; i++) {
                for (int j = 0; j < this.hand.size(); j++) {
                    Card card = (Card) this.hand.elementAt(j);
                    if (card.index == sorted[i]) {
                        this.board[i].setPosition(card.x, card.y);
                        this.hand.removeElementAt(j);
                        break;
                    }
                }
            }
            this.canWin = false;
            // Pulls the cursor back onto the shorter hand; it becomes -1 if the hand is now empty.
            if (this.cursor >= this.hand.size()) {
                this.cursor = this.hand.size() - 1;
            }
            layoutHand();
        }
        if (seat >= 0) {
            // The count is floored at 0, in case a seat plays more cards than it was counted.
            this.cardCounts[seat] = Math.max(0, this.cardCounts[seat] - sorted.length);
        }
        setTurn(next);
    }

    // Packet 12: `playerId` passed; `next` plays; a new round clears the board.
    public final void onPass(int playerId, int next, boolean newRound) {
        showChat(playerId, "Bỏ lượt");
        if (newRound) {
            // A new round leaves the next player free to lead, so the board and its type are
            // cleared.
            clearBoard();
        }
        setTurn(next);
    }

    public final void clearBoard() {
        this.board = new Card[0];
        this.boardType = -1;
    }

    // A note over a player's seat.
    public final void showMessage(int playerId, String text) {
        showChat(playerId, text);
    }

    // Packet 26: the game is over.
    public final void endGame() {
        // Clears the cursor-driving state and the timer, and drops any raised cards back into
        // line. The hand itself stays on screen.
        resetRoom();
        this.countdown = 0;
        this.canWin = false;
        this.rightCommand = null;
        for (int i = 0; i < this.hand.size(); i++) {
            ((Card) this.hand.elementAt(i)).selected = false;
        }
        layoutHand();
    }

    // Packet 26: one player's remaining cards and a note.
    public final void revealHand(int playerId, byte[] cards, String text) {
        int seat = indexOfPlayer(playerId);
        // My own seat is skipped, because my cards are already shown in the hand.
        if (seat >= 0 && playerId != SkyGardenMidlet.playerData.id) {
            byte[] sorted = new byte[cards.length];
            System.arraycopy(cards, 0, sorted, 0, cards.length);
            sortBytes(sorted);
            this.revealed[seat] = new Card[sorted.length];
            for (int i = 0; i < sorted.length; i++) {
                this.revealed[seat][i] = new Card(sorted[i]);
            }
            this.cardCounts[seat] = sorted.length;
        }
        if (text != null && text.length() > 0) {
            showChat(playerId, text);
        }
    }

    // Packet 27: a player has finished (its place).
    public final void setPlace(int playerId, byte place, int value) {
        // A finished player has no cards left, so the count label disappears for that seat.
        int seat = indexOfPlayer(playerId);
        if (seat >= 0) {
            this.cardCounts[seat] = 0;
        }
        showChat(playerId, new StringBuffer("Về thứ ").append(place).toString());
    }

    private void setTurn(int playerId) {
        this.turnPlayerId = playerId;
        // Each new turn restarts the visible countdown at 30.
        this.countdown = 30;
        refreshButtons();
    }

    private void refreshButtons() {
        if (!this.playing) {
            return;
        }
        if (this.turnPlayerId == SkyGardenMidlet.playerData.id && this.hand.size() > 0) {
            this.centerCommand = this.playButton;
            this.rightCommand = this.board.length > 0 ? this.passButton : null;
        } else {
            this.centerCommand = null;
            this.rightCommand = null;
        }
        if (this.canWin) {
            this.rightCommand = this.winButton;
        }
    }

    /**
     * Validates locally before sending. There must be at least one selected card, GameUtil must
     * recognise the combination, and if the board holds a known type, the cards must beat it. Each
     * failure shows a message and sends nothing.
     */
    private void playSelected() {
        int count = 0;
        for (int i = 0; i < this.hand.size(); i++) {
            if (((Card) this.hand.elementAt(i)).selected) {
                count++;
            }
        }
        if (count == 0) {
            GameCanvas.showMessage("Chọn bài để đánh");
            return;
        }
        // The selected indexes are collected in hand order, so they are already ascending.
        byte[] cards = new byte[count];
        count = 0;
        for (int i = 0; i < this.hand.size(); i++) {
            Card card = (Card) this.hand.elementAt(i);
            if (card.selected) {
                cards[count++] = card.index;
            }
        }
        byte type = GameUtil.classifyHand(cards);
        if (type == -1) {
            GameCanvas.showMessage("Bài không hợp lệ");
            return;
        }
        if (this.board.length > 0) {
            byte[] onBoard = new byte[this.board.length];
            for (int i = 0; i < onBoard.length; i++) {
                onBoard[i] = this.board[i].index;
            }
            if (this.boardType != -1 && !GameUtil.beatsHand(cards, type, onBoard, this.boardType)) {
                GameCanvas.showMessage("Bài không chặn được");
                return;
            }
        }
        PacketSender.getInstance().sendPlayCards(zoneId, roomId, cards);
    }

    /**
     * Linear insertion keeps the hand ascending by index. An equal index goes before the existing
     * one.
     */
    private void insertSorted(Card card) {
        int i = 0;
        while (i < this.hand.size() && ((Card) this.hand.elementAt(i)).index < card.index) {
            i++;
        }
        this.hand.insertElementAt(card, i);
    }

    /**
     * Sorts in place by insertion, ascending by signed byte value; short arrays of at most 13
     * cards are expected.
     */
    private static void sortBytes(byte[] cards) {
        for (int i = 1; i < cards.length; i++) {
            byte b = cards[i];
            int j = i - 1;
            while (j >= 0 && cards[j] > b) {
                cards[j + 1] = cards[j];
                j--;
            }
            cards[j + 1] = b;
        }
    }

    /**
     * Puts the hand 2 px above the bottom bar.
     */
    private int handY() {
        return GameCanvas.screenHeight - GameCanvas.bottomBarHeight - Card.height() - 2;
    }

    /**
     * Overlaps cards to fit the screen, showing at most 3/4 of each. For example, 13 cards of
     * width 24 on 240 px give min(18, 206/12=17) = 17.
     */
    private int handGap() {
        int n = this.hand.size();
        int w = Card.width();
        if (n <= 1) {
            return w;
        }
        return Math.min(w * 3 / 4, (GameCanvas.screenWidth - 10 - w) / (n - 1));
    }

    private void layoutHand() {
        int n = this.hand.size();
        int w = Card.width();
        int gap = handGap();
        // Centres the row. With 13 cards, gap 17 and width 24, startX = (240-228)/2 = 6. Selected
        // cards are raised 10 px.
        int startX = (GameCanvas.screenWidth - (gap * (n - 1) + w)) / 2;
        for (int i = 0; i < n; i++) {
            Card card = (Card) this.hand.elementAt(i);
            card.targetX = startX + i * gap;
            card.targetY = card.selected ? handY() - 10 : handY();
        }
    }

    /**
     * Moves the cards before the table's own update, so targets set by this frame's packets start
     * moving at once.
     */
    public void updateAll() {
        for (int i = 0; i < this.hand.size(); i++) {
            ((Card) this.hand.elementAt(i)).moveTowardTarget();
        }
        for (int i = 0; i < this.board.length; i++) {
            this.board[i].moveTowardTarget();
        }
        super.updateAll();
    }

    public void handleInput() {
        int n = this.hand.size();
        if (this.playing && n > 0) {
            // Re-anchors a cursor left out of range by an empty hand or a shrinking hand.
            if (this.cursor < 0 || this.cursor >= n) {
                this.cursor = 0;
            }
            if (((MrAn) GameCanvas.instance).hasPointerEvents() && GameCanvas.pointerJustReleased) {
                int gap = handGap();
                // Hit-testing runs from the last card back because later cards are drawn on top.
                // Every card but the last exposes only a gap-wide strip.
                for (int i = n - 1; i >= 0; i--) {
                    Card card = (Card) this.hand.elementAt(i);
                    int w = i == n - 1 ? Card.width() : gap;
                    if (GameCanvas.isPointerInRect(card.x, card.y, w, Card.height())) {
                        this.cursor = i;
                        card.selected = !card.selected;
                        // The release is consumed so the table's own input handling does not act
                        // on it too.
                        GameCanvas.pointerJustReleased = false;
                        layoutHand();
                        break;
                    }
                }
            }
            if (GameCanvas.pressedKeys[4]) {
                // Each key flag is cleared when read, so holding a key acts once. Keys 4 and 6
                // move the cursor and wrap at either end.
                GameCanvas.pressedKeys[4] = false;
                this.cursor = this.cursor == 0 ? n - 1 : this.cursor - 1;
            }
            if (GameCanvas.pressedKeys[6]) {
                GameCanvas.pressedKeys[6] = false;
                this.cursor = this.cursor == n - 1 ? 0 : this.cursor + 1;
            }
            // Key 2 always selects and key 8 always deselects, unlike a pointer tap, which
            // toggles.
            if (GameCanvas.pressedKeys[2]) {
                GameCanvas.pressedKeys[2] = false;
                ((Card) this.hand.elementAt(this.cursor)).selected = true;
                layoutHand();
            }
            if (GameCanvas.pressedKeys[8]) {
                GameCanvas.pressedKeys[8] = false;
                ((Card) this.hand.elementAt(this.cursor)).selected = false;
                layoutHand();
            }
        }
        super.handleInput();
    }

    protected void drawContent(Graphics graphics) {
        for (int i = 0; i < this.players.length; i++) {
            Player player = this.players[i];
            if (player == null || player.id == -1) {
                continue;
            }
            player.drawAvatarCard(graphics, this.seats[i].x, this.seats[i].y, this.seats[i].speed);
            if (i != this.mySeat && this.revealed[i] != null) {
                int x = this.seats[i].x;
                int y = this.seats[i].y + 40;
                // Revealed cards are spaced 8 px apart and shifted left to end at the screen edge.
                // For example, 5 cards of width 24 at x=200 on 240 px span 256, so x becomes 184.
                if (x + Card.width() + (this.revealed[i].length - 1) * 8 > GameCanvas.screenWidth) {
                    x = GameCanvas.screenWidth - Card.width() - (this.revealed[i].length - 1) * 8;
                }
                for (int j = 0; j < this.revealed[i].length; j++) {
                    this.revealed[i][j].setPosition(x + j * 8, y);
                    this.revealed[i][j].draw(graphics);
                }
            } else if (i != this.mySeat && this.playing && this.cardCounts[i] > 0) {
                ChatBox.drawLabel(graphics, this.seats[i].x + 12, this.seats[i].y + 40, new StringBuffer().append(this.cardCounts[i]).append(" lá").toString());
            }
            if (this.playing && player.id == this.turnPlayerId && this.countdown > 0) {
                ChatBox.drawLabel(graphics, this.seats[i].x + 12, this.seats[i].y - 18, new StringBuffer().append(this.countdown).toString());
            }
        }
        // Board, then hand, then cursor, so my cards and the cursor are painted over the board.
        for (int i = 0; i < this.board.length; i++) {
            this.board[i].draw(graphics);
        }
        for (int i = 0; i < this.hand.size(); i++) {
            ((Card) this.hand.elementAt(i)).draw(graphics);
        }
        if (this.playing && this.cursor >= 0 && this.cursor < this.hand.size()) {
            Card card = (Card) this.hand.elementAt(this.cursor);
            Assets.instance.drawCursor(graphics, 0, card.x + 4, card.y - 14, 0);
        }
    }
}
