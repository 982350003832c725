/*
 * Runs the client side of a four-seat card table: each seat owns 3 × cardsPerRow Card slots, and
 * the screen keeps those slots in step with server packets and with the local player's input.
 * Packet handlers such as loadState, startTurn, dealCard, playCard, transferCard, applyCards,
 * applyMeld and showResults change slot indexes and give moved cards a start position. They then
 * call layoutRow for new targets, so updateAll can slide every visible card toward its target each
 * frame while drawContent paints seats, rows, the turn countdown and the cursor. handleInput turns
 * taps and keys into selecting, raising and dragging cards in the local hand, sharing cursor,
 * raisedCards, dragging and melding with those handlers. refreshButtons and the pending-button
 * pair choose what sits in centerCommand and rightCommand; enterRoom clears the table, loadState
 * starts a round and showResults ends it.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import key.MrAn;

import main.GameCanvas;

import main.SkyGardenMidlet;

public final class PhomGameScreen extends GameTable
{
    /**
     * Copy of each seat's x, y, age, mode and speed, taken in loadState and refreshSeats;
     * drawContent reads it to choose row draw order and where the countdown label goes.
     */
    private Point[] savedSeats;
    /**
     * True while one hand card sits at selectedY and is being moved; left/right input then swaps
     * that card with its neighbour instead of only moving the cursor.
     */
    boolean dragging = false;
    /**
     * Set only by loadState; the next refreshButtons forces playButton as the centre command and
     * then clears it, so this holds for exactly one button refresh.
     */
    private boolean firstTurn = false;
    /**
     * 1 or 2, chosen by the first boolean of the startTurn packet; 1 offers eatButton plus
     * drawButton, 2 offers drawButton alone.
     */
    byte drawMode;
    /**
     * Read from the startTurn packet; once the played row holds 4 or more cards it makes
     * refreshButtons show sendButton instead of meldButton.
     */
    boolean canSend = false;
    private boolean waiting = false;
    /**
     * Cleared whenever the local player plays, draws or eats a card.
     */
    public boolean orderRequested = false;
    /**
     * Per seat: the player id copied in loadState, -1 after removePlayer and -2 after markLost;
     * setPlayerCards skips seats marked -2.
     */
    private int[] playerStates;
    // per seat: hand, played cards and laid melds, cardsPerRow slots each
    Card[][] cards;
    /**
     * Card indexes from readHandOrder, clipped to cardsPerRow entries; they are passed to
     * rearrange as the meld list that goes first in the hand.
     */
    int[] handOrder;
    /**
     * Per hand slot, the index of the card lifted to raisedY, or -1 when that slot is not raised;
     * cleared together with resetting hand targets to lowY.
     */
    int[] raisedCards;
    /**
     * Cards the local player received through transferCard, filled into the first -1 entry;
     * sortHand marks matching hand cards as selected so they stay marked after sorting.
     */
    private int[] eatenCards;
    /**
     * Vertical spacing between stacked cards: 22 pixels, or cardGapX on narrow screens (see the
     * constructor).
     */
    private int cardGapY;
    /**
     * x of the first column so that cardsPerRow columns of width cardGapX sit centred on the
     * screen.
     */
    private int leftX;
    /**
     * y of the first card in a side seat's column, chosen so the column is centred on centerY.
     */
    private int topY;
    private int cardHeight = Card.height();
    private int cardWidth = Card.width();
    /**
     * Fixed to 10 in the constructor; every seat has cardsPerRow * 3 slots and every per-slot
     * array of the hand has cardsPerRow entries.
     */
    int cardsPerRow;
	private int cardGapX;
    /**
     * Middle of the play area between the top bar and the bottom bar.
     */
    private int centerY;
    /**
     * raisedY, selectedY and lowY are the three resting heights of a local hand card. With screen
     * height H, bar height B and card height 60, raisedY is H−B−60, lowY is H−B−45 and selectedY
     * is H−B−30, so a raised card sticks up 15 pixels above the row and a dragged card sinks 15
     * below it.
     */
    private int raisedY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - cardHeight;
    private int selectedY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - cardHeight / 2;
    private int lowY = GameCanvas.screenHeight - GameCanvas.bottomBarHeight - cardHeight * 3 / 4;
    /**
     * pendingButton and pendingSecondButton hold commands parked by setPendingButtons until
     * restorePending puts them back.
     */
    TextItem pendingButton;
    private TextItem pendingSecondButton;
    /**
     * While true, handleInput skips all hand handling and only the base class sees input.
     */
    private boolean buttonsSuspended = false;

    /**
     * Multi-select mode: while true, selection raises cards one by one without lowering the others
     * and dragging cannot start; applyCards clears it.
     */
    boolean melding = false;
    /**
     * Seconds per turn read at the start of a round; startTurn copies it into countdown.
     */
    private int turnSeconds = 0;
    /**
     * While true, updateAll turns one face-down hand card face up per frame, which plays the deal
     * animation.
     */
    private boolean initialDeal = false;
    /**
     * Slot of the last tap that already acted on the cursor card; a further tap on the same slot
     * raises or starts a drag instead of only moving the cursor.
     */
    private int lastSelected = -1;
    /**
     * x of the dragged card when the drag began; pointer positions at least one card width to the
     * right of it count as a move right, anything else as a move left.
     */
    private int dragStartX;
    int cursor = -1; // selected card slot in my hand
    
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PhomGameScreen instance;
	/**
	 * Each button pairs a label with an action object built around this screen; the screen shows a
	 * button by storing it in centerCommand or rightCommand.
	 */
	private TextItem drawButton;
	private TextItem meldButton;
	private TextItem eatButton;
	TextItem playButton;
	private TextItem placeButton;
	private TextItem sortButton;
	TextItem chooseButton;
	private TextItem sendButton;
	private TextItem continueButton;

	/**
	 * Builds the screen lazily on first use; later calls return the same object and its card
	 * slots.
	 */
	public static PhomGameScreen getInstance(){
		if (instance == null){
			instance = new PhomGameScreen((byte)4);
		}
		return instance;
	}

    /**
     * Sets targets for the occupied slots of one row, packed and centred by how many slots hold a
     * card. Example: 6 cards, screen width 240, cardGapX 18 gives startX = (240 − 108) / 2 = 66,
     * so targets run 66, 84, … 156. A seat's speed value selects its side: 2 (top) only moves x, 1
     * and 3 (left and right columns) only move y, and any other value (bottom) sets both.
     */
    private void layoutRow(int seat, int row) {
		int count = 0;
		for (int j = this.cardsPerRow * row; j < this.cardsPerRow * (row + 1); ++j) {
		    if (this.cards[seat][j].index != -1) {
		        ++count;
		    }
		}
		int startX = (GameCanvas.screenWidth - count * this.cardGapX) / 2;
		int startY = this.centerY - count * this.cardGapY / 2;
		int x = (GameCanvas.screenWidth - count * this.cardGapX) / 2;
		int pos = 0;
		// Slot i is absolute, so the row test below compares it against whole multiples of
		// cardsPerRow.
		for (int i = this.cardsPerRow * row; i < this.cardsPerRow * (row + 1); ++i) {
		    if (this.cards[seat][i].index != -1) {
		        switch (seats[seat].speed) {
		            case 2: {
		                this.cards[seat][i].targetX = startX + pos * this.cardGapX;
		                break;
		            }
		            case 1:
		            case 3: {
		                this.cards[seat][i].targetY = startY + pos * this.cardGapY;
		                break;
		            }
		            default: {
		                this.cards[seat][i].targetX = x + pos * this.cardGapX;
		                // Bottom seat: the hand row rests at lowY, the played row one cardGapX
		                // below centerY, and the meld row one cardGapY lower still.
		                if (i < this.cardsPerRow) {
		                    this.cards[seat][i].targetY = this.lowY;
		                    break;
		                }
		                if (i < this.cardsPerRow << 1) {
		                    this.cards[seat][i].targetY = this.centerY + this.cardGapX;
		                    break;
		                }
		                this.cards[seat][i].targetY = this.centerY + this.cardGapX + this.cardGapY;
		                break;
		            }
		        }
		        ++pos;
		    }
		}
    }

    /**
     * Puts every slot of every seat back at the screen centre with a default target for its row
     * and side, so cards fly outward from the middle. clearIndexes also empties the slots;
     * otherwise only the selected, highlighted and face-down flags are reset.
     */
    private void resetCards(boolean clearIndexes) {
		int rowOffset;
		int column;
		for (int i = 0; i < maxPlayers; ++i) {
		    for (int j = 0; j < this.cardsPerRow * 3; ++j) {
		        if (clearIndexes) {
		            this.cards[i][j].index = -1;
		        }
		        this.cards[i][j].selected = false;
		        this.cards[i][j].highlighted = false;
		        this.cards[i][j].faceDown = false;
		        // Slots in the third row are the laid melds and are drawn highlighted by default.
		        if (j >= this.cardsPerRow << 1) {
		            this.cards[i][j].highlighted = true;
		        }
		        // rowOffset is the column index for side seats: the hand sits on the outside (0),
		        // the melds next (1) and the played pile nearest the centre (2). Example: on a
		        // left seat (speed 1) slot 13 is in the played row, so its target is x = 2 ×
		        // cardGapX, y = topY + 3 × cardGapY.
		        if (j < this.cardsPerRow) {
		            rowOffset = 0;
		        }
		        else if (j < this.cardsPerRow << 1) {
		            rowOffset = 2;
		        }
		        else {
		            rowOffset = 1;
		        }
		        this.cards[i][j].setPosition(GameCanvas.centerX, this.centerY);
		        switch (seats[i].speed) {
		            case 1: {
		                this.cards[i][j].targetX = rowOffset * this.cardGapX;
		                this.cards[i][j].targetY = this.topY + j % this.cardsPerRow * this.cardGapY;
		                break;
		            }
		            case 3: {
		                this.cards[i][j].targetX = GameCanvas.screenWidth - (rowOffset + 1) * this.cardGapX;
		                this.cards[i][j].targetY = this.topY + j % this.cardsPerRow * this.cardGapY;
		                break;
		            }
		            default: {
		                column = j % this.cardsPerRow;
		                this.cards[i][j].targetX = this.leftX + column * this.cardGapX;
		                if (j < this.cardsPerRow) {
		                    this.cards[i][j].targetY = this.lowY;
		                    break;
		                }
		                if (j < this.cardsPerRow << 1) {
		                    this.cards[i][j].targetY = this.centerY + this.cardGapX;
		                    break;
		                }
		                this.cards[i][j].targetY = this.centerY + this.cardGapX + this.cardGapY;
		                break;
		            }
		            // Top seat: rows stack downward from y = 20 in steps of cardGapY, using the
		            // same rowOffset order.
		            case 2: {
		                column = j % this.cardsPerRow;
		                this.cards[i][j].targetX = this.leftX + column * this.cardGapX;
		                this.cards[i][j].targetY = 20 + rowOffset * this.cardGapY;
		                break;
		            }
		        }
		    }
		}
    }

    /**
     * Sizes the table from the card image and screen size and builds every Card and button once;
     * later rounds reuse these objects. The byte argument is not read and the base class always
     * gets 4 seats.
     */
    private PhomGameScreen(byte n) {
		super(4);
		this.cardsPerRow = 10;
		// Gap is 3/4 of a card width, shrunk to screenWidth / 13 when 13 such gaps do not fit, but
		// never below 2/5 of a card width. Example: card width 40 gives a preferred gap of 30 and
		// a minimum of 16; on a 240-pixel screen 240 < 390, so the gap becomes 240 / 13 = 18.
		int preferredGap = this.cardWidth * 3 >> 2;
		int minGap = (this.cardWidth << 1) / 5;
		this.cardGapX = preferredGap;
		if (GameCanvas.screenWidth < preferredGap * 13) {
		    this.cardGapX = GameCanvas.screenWidth / 13;
		    if (this.cardGapX < minGap) {
		        this.cardGapX = minGap;
		    }
		}
		// Shift binds looser than minus, so this is (H − 2B) / 2 + B. Example: H = 320, B = 30
		// gives 130 + 30 = 160.
		this.centerY = (GameCanvas.screenHeight  - (GameCanvas.bottomBarHeight << 1) >> 1) + GameCanvas.bottomBarHeight;
		this.playerStates = new int[this.maxPlayers];
		this.savedSeats = new Point[this.maxPlayers];
		this.eatenCards = new int[this.cardsPerRow];
		this.handOrder = new int[this.cardsPerRow];
		// Index -1 marks an empty slot throughout the class.
		this.cards = new Card[this.maxPlayers][this.cardsPerRow * 3];
		this.raisedCards = new int[this.cardsPerRow];
		GameUtil.clearCards(this.raisedCards);
		for (int i = 0; i < this.maxPlayers; ++i) {
		    this.savedSeats[i] = new Point();
		    for (int j = 0; j < this.cardsPerRow * 3; ++j) {
		        this.cards[i][j] = new Card(-1);
		    }
		}
		this.cardGapY = 22;
		// Same value as preferredGap for non-negative widths, so the vertical spacing follows the
		// horizontal one exactly when the horizontal one was shrunk.
		int gapLimit = this.cardWidth * 3 / 4;
		if (GameCanvas.screenWidth < gapLimit * 13) {
		    this.cardGapY = this.cardGapX;
		}
		// Example: width 240 with a gap of 18 gives (240 − 180) / 2 = 30; with centerY 160 and
		// cardGapY 22, topY is 160 − 110 = 50.
		this.leftX = GameCanvas.screenWidth - this.cardsPerRow * this.cardGapX >> 1;
		this.topY = this.centerY - (this.cardsPerRow * this.cardGapY >> 1);
		this.playButton = new TextItem("Đánh", new PlayCardAction(this));
		this.eatButton = new TextItem("Ăn", new EatCardAction(this));
		this.sendButton = new TextItem("Gởi bài", new SendCardAction(this));
		this.meldButton = new TextItem("Hạ Phỏm", new ChooseModeAction(this));
		this.drawButton = new TextItem("Bốc", new DrawCardAction(this));
		this.sortButton = new TextItem("Sắp Xếp", new SortHandAction(this));
		this.chooseButton = new TextItem("Chọn", new SubmitSelectionAction(this));
		this.placeButton = new TextItem("Đặt", new PlaceCardAction(this));
		this.continueButton = new TextItem("Tiếp tục", new ResetSelectionAction(this));
    }

    public final void enterRoom(byte zone, byte room, Vector players, int hostId, int stake, String zoneName, String roomName) {
		super.enterRoom(zone, room, players, hostId, stake, zoneName, roomName);
		// After the base class has taken the room data, shows the loading screen and clears all
		// card state for a fresh table.
		GameCanvas.loadingScreen.start();
		this.resetState();
    }

    private void resetState() {
		GameUtil.clearCards(this.raisedCards);
		GameUtil.clearCards(this.eatenCards);
		this.resetCards(true);
		this.cursor = -1;
		this.initialDeal = false;
		this.canSend = false;
		this.waiting = false;
		this.firstTurn = false;
		this.orderRequested = false;
		// A countdown of -1 keeps drawContent from showing the turn timer, which needs a value
		// above 0.
		this.countdown = -1;
    }

    /**
     * Starts a round from a packet that holds one byte of turn seconds followed by the local hand
     * as a length-prefixed byte array. Hand cards beyond cardsPerRow are ignored.
     */
    public final void loadState(Packet packet) throws IOException {
		super.beginPlay();
		this.resetState();
		this.playing = true;
		this.initialDeal = true;
		this.firstTurn = true;
		this.cursor = 0;
		this.turnSeconds = packet.input().readByte();
		byte[] hand = readByteArray(packet);
		final int handCount = Math.min(hand.length, this.cardsPerRow);
		for (int i = 0; i < handCount; ++i) {
		    this.cards[this.mySeat][i].index = hand[i];
		    // Hand cards start face down and are neither moved nor drawn until updateAll reveals
		    // them one per frame.
		    this.cards[this.mySeat][i].faceDown = true;
		}
		// Snapshots each seat's player id and geometry so later drawing does not depend on seats
		// changing during the round.
		for (int j = 0; j < maxPlayers; ++j) {
		    this.playerStates[j] = players[j].id;
		    this.savedSeats[j].set(seats[j].x, seats[j].y, seats[j].age, seats[j].mode);
		    this.savedSeats[j].speed = seats[j].speed;
		}
		// Targets are set before sortHand so the compacted and regrouped hand still has a layout
		// to animate toward.
		this.layoutRow(this.mySeat, 0);
		this.sortHand();
		GameCanvas.endProgress();
		System.gc();
    }

    /**
     * Moves the listed cards of one player from the hand row into free slots of the meld row. An
     * unknown player id is ignored.
     */
    public final void applyCards(int playerId, byte[] array) {
		final int seat;
		if ((seat = this.indexOfPlayer(playerId)) < 0) {
		    return;
		}
		if (playerId == SkyGardenMidlet.playerData.id) {
		    // For the local hand, each matched hand slot is emptied and the card is written into
		    // the first free meld slot; the emptied hand slot then takes the meld slot's position
		    // and selected flag.
		    for (int i = 0; i < array.length; ++i) {
		        for (int slot = 0; slot < this.cardsPerRow; ++slot) {
		            if (this.cards[this.mySeat][slot].index == array[i]) {
		                this.cards[this.mySeat][slot].index = -1;
		                int target;
		                for (target = this.cardsPerRow << 1; target < this.cardsPerRow * 3; ++target) {
		                    if (this.cards[this.mySeat][target].index == -1) {
		                        this.cards[this.mySeat][target].index = array[i];
		                        break;
		                    }
		                }
		                this.cards[this.mySeat][slot].setPosition(this.cards[this.mySeat][target].x, this.cards[this.mySeat][target].y);
		                this.cards[this.mySeat][slot].selected = this.cards[this.mySeat][target].selected;
		                break;
		            }
		        }
		    }
		    // After laying down, multi-select ends, the hand is regrouped and relaid, raised cards
		    // are dropped, and the cursor goes to the first occupied hand slot, or stays -1 if the
		    // hand is empty.
		    this.melding = false;
		    this.layoutRow(this.mySeat, 0);
		    this.sortHand();
		    this.layoutRow(this.mySeat, 2);
		    GameUtil.clearCards(this.raisedCards);
		    this.cursor = -1;
		    int first;
		    for (first = 0; first < this.cardsPerRow && this.cards[this.mySeat][first].index == -1; ++first) {}
		    if (first < this.cardsPerRow) {
		        this.cursor = first;
		        return;
		    }
		    return;
		}
		// For another player, the card is removed from their hand row if it was shown there; it
		// then enters the first free meld slot, selected and starting at the old hand card if one
		// was found, otherwise at the player's avatar.
		for (int j = 0; j < array.length; ++j) {
		    int k;
		    for (k = 0; k < this.cardsPerRow; ++k) {
		        if (this.cards[seat][k].index == array[j]) {
		            this.cards[seat][k].index = -1;
		            break;
		        }
		    }
		    int l;
		    for (l = 0; l < this.cardsPerRow; ++l) {
		        if (this.cards[seat][(this.cardsPerRow << 1) + l].index == -1) {
		            this.cards[seat][(this.cardsPerRow << 1) + l].index = array[j];
		            if (k < this.cardsPerRow) {
		                this.cards[seat][(this.cardsPerRow << 1) + l].selected = true;
		                this.cards[seat][(this.cardsPerRow << 1) + l].setPosition(this.cards[seat][k].x, this.cards[seat][k].y);
		                break;
		            }
		            this.cards[seat][(this.cardsPerRow << 1) + l].setPosition(seats[seat].x, seats[seat].y);
		            break;
		        }
		    }
		}
		this.layoutRow(seat, 2);
    }

    /**
     * Moves a card from fromPlayer's played row into the first free hand slot of toPlayer, marked
     * selected and starting from where it lay. Nothing happens when either id is unknown.
     */
    public final void transferCard(int toPlayer, int fromPlayer, int card) {
		final int seat = this.indexOfPlayer(toPlayer);
		final int fromSeat = this.indexOfPlayer(fromPlayer);
		if (seat < 0) {
		    return;
		}
		if (fromSeat < 0) {
		    return;
		}
		// When the local player is the receiver, the card is remembered in eatenCards so sorting
		// keeps it marked, and the only button left is playButton.
		if (toPlayer == SkyGardenMidlet.playerData.id) {
		    for (int i = 0; i < this.cardsPerRow; ++i) {
		        if (this.eatenCards[i] == -1) {
		            this.eatenCards[i] = card;
		            break;
		        }
		    }
		    this.orderRequested = false;
		    this.centerCommand = this.playButton;
		    this.rightCommand = null;
		}
		for (int j = 0; j < this.cardsPerRow; ++j) {
		    if (this.cards[seat][j].index == -1) {
		        this.cards[seat][j].index = (byte)card;
		        this.cards[seat][j].selected = true;
		        int k;
		        for (k = this.cardsPerRow; k < this.cardsPerRow << 1; ++k) {
		            if (this.cards[fromSeat][k].index == card) {
		                this.cards[fromSeat][k].index = -1;
		                break;
		            }
		        }
		        this.cards[seat][j].setPosition(this.cards[fromSeat][k].x, this.cards[fromSeat][k].y);
		        break;
		    }
		}
		// Both seats lose or gain a card in both the hand and the played row, so all four rows are
		// laid out again.
		this.layoutRow(seat, 0);
		this.layoutRow(fromSeat, 0);
		this.layoutRow(seat, 1);
		this.layoutRow(fromSeat, 1);
    }

	/**
	 * Shows the player's name with a fixed suffix in their chat bubble; unknown ids are ignored.
	 */
	public final void markWinner(final int playerId) {
		if (this.indexOfPlayer(playerId) >= 0) {
			final Player player = findPlayer(playerId);
		    player.setChatText(new StringBuffer(String.valueOf(player.fullName)).append(" ù").toString());
		}
	}

    /**
     * Marks the seat -2, which makes setPlayerCards skip it, and shows the name with a fixed
     * suffix in the chat bubble.
     */
    public final void markLost(final int playerId) {
		final int seat;
		if ((seat = this.indexOfPlayer(playerId)) >= 0) {
		    this.playerStates[seat] = -2;
		    final Player player = findPlayer(playerId);
		    player.setChatText(new StringBuffer(String.valueOf(player.fullName)).append(" bị móm").toString());
		}
    }

    /**
     * Moves a card from one seat's played row to the first free slot of another seat's played row.
     * The new slot starts at the old slot's position, which layoutRow does not change because it
     * only sets targets.
     */
    public final void movePlayedCard(int fromPlayer, int toPlayer, int card) {
		final int fromSeat = this.indexOfPlayer(fromPlayer);
		final int toSeat = this.indexOfPlayer(toPlayer);
		if (fromSeat < 0) {
		    return;
		}
		if (toSeat < 0) {
		    return;
		}
		int i;
		for (i = this.cardsPerRow; i < this.cardsPerRow << 1; ++i) {
		    if (this.cards[fromSeat][i].index == card) {
		        break;
		    }
		}
		this.cards[fromSeat][i].index = -1;
		this.layoutRow(fromSeat, 1);
		int j;
		for (j = this.cardsPerRow; j < this.cardsPerRow << 1; ++j) {
		    if (this.cards[toSeat][j].index == -1) {
		        break;
		    }
		}
		this.cards[toSeat][j].index = (byte)card;
		this.layoutRow(toSeat, 1);
		this.cards[toSeat][j].setPosition(this.cards[fromSeat][i].x, this.cards[fromSeat][i].y);
    }

    public final void updateAll() {
		// Reveals the first face-down hand card each frame, so a dealt hand appears one card at a
		// time.
		if (this.initialDeal) {
		    int i;
		    for (i = 0; i < this.cardsPerRow; ++i) {
		        if (this.cards[this.mySeat][i].index != -1 && this.cards[this.mySeat][i].faceDown) {
		            this.cards[this.mySeat][i].faceDown = false;
		            break;
		        }
		    }
		    if (i >= this.cardsPerRow) {
		        this.initialDeal = true;
		    }
		}
		// Only occupied, face-up cards animate; empty and face-down slots keep their positions.
		for (int j = 0; j < maxPlayers; ++j) {
		    for (int k = 0; k < this.cardsPerRow * 3; ++k) {
		        if (this.cards[j][k].index != -1 && !this.cards[j][k].faceDown) {
		            this.cards[j][k].moveTowardTarget();
		        }
		    }
		}
		SkyGardenMidlet.playerData.stepDelta();
		super.updateAll();
    }

    /**
     * Reads a short length prefix and then that many bytes into a new array; a negative length
     * throws IOException and a length of 0 gives an empty array.
     */
    public static byte[] readByteArray(final Packet packet) throws IOException {
		final short length = packet.input().readShort();
		if (length < 0) {
		    throw new IOException();
		}
		final byte[] array = new byte[length];
		packet.input().read(array, 0, length);
		return array;
    }

    /**
     * Handles a card sent onto another player's meld. The packet holds the sender id, the receiver
     * id, the sent cards and the receiver's meld list; an unknown id or an empty sent list ends
     * the method early.
     */
    public final void applyMeld(final Packet packet) throws IOException {
		final int fromSeat = this.indexOfPlayer(packet.input().readInt());
		final int toSeat = this.indexOfPlayer(packet.input().readInt());
		if (fromSeat < 0) {
		    return;
		}
		if (toSeat < 0) {
		    return;
		}
		final byte[] sent = readByteArray(packet);
		final byte[] meld = readByteArray(packet);
		if (sent.length == 0) {
		    return;
		}
		int target = 0;
		final int meldCount = Math.min(meld.length, this.cardsPerRow);
		// Fills only empty meld slots from the list, so cards already shown stay put, and records
		// the slot holding sent[0] as the card to animate.
		for (int i = 0; i < meldCount; ++i) {
		    if (this.cards[toSeat][(this.cardsPerRow << 1) + i].index == -1) {
		        this.cards[toSeat][(this.cardsPerRow << 1) + i].index = meld[i];
		    }
		    if (meld[i] == sent[0]) {
		        target = (this.cardsPerRow << 1) + i;
		    }
		}
		this.layoutRow(toSeat, 2);
		// When the local player sent the card, it leaves the hand and flies from its hand slot,
		// and the hand is relaid and regrouped; otherwise it flies from the sender's avatar.
		if (fromSeat == this.mySeat) {
		    int j;
		    for (j = 0; j < this.cardsPerRow; ++j) {
		        if (this.cards[fromSeat][j].index == sent[0]) {
		            this.cards[fromSeat][j].index = -1;
		            break;
		        }
		    }
		    this.cards[toSeat][target].setPosition(this.cards[fromSeat][j].x, this.cards[fromSeat][j].y);
		    this.layoutRow(this.mySeat, 0);
		    this.sortHand();
		    return;
		}
		this.cards[toSeat][target].setPosition(seats[fromSeat].x, seats[fromSeat].y);
    }

    /**
     * row is 1-based: 1 is the hand, 2 the played pile, 3 the laid melds. Face-down and empty
     * slots are skipped.
     */
    private void drawRow(final byte row, final int seat, final Graphics graphics) {
		for (int i = this.cardsPerRow * (row - 1); i < this.cardsPerRow * row; ++i) {
		    if (this.cards[seat][i].index != -1 && !this.cards[seat][i].faceDown) {
		        this.cards[seat][i].draw(graphics);
		    }
		}
    }

    /**
     * Draws every occupied seat's avatar and its three rows, the turn countdown next to the
     * current player, and the cursor above the local hand.
     */
    public final void drawContent(final Graphics graphics) {
		int x = 0;
		int y = 0;
		final int length = players.length;
		for (int i = 0; i < length; ++i) {
		    final Player player;
		    if ((player = players[i]) != null && player.id != -1) {
		        player.drawAvatarCard(graphics, seats[i].x, seats[i].y, seats[i].speed);
		        // For seats whose speed is 1 or 2 the played pile is drawn last so it overlaps the
		        // other rows; for speed 0 and 3 the hand is drawn last so it stays on top.
		        if (this.savedSeats[i].speed != 0 && this.savedSeats[i].speed != 3) {
		            this.drawRow((byte)1, i, graphics);
		            this.drawRow((byte)3, i, graphics);
		            this.drawRow((byte)2, i, graphics);
		        }
		        else {
		            this.drawRow((byte)2, i, graphics);
		            this.drawRow((byte)3, i, graphics);
		            this.drawRow((byte)1, i, graphics);
		        }
		        // The countdown label is drawn above-right of the avatar, or to its left for a top
		        // seat (speed 2), and only while countdown is above 0.
		        if (player.id == this.turnPlayerId && this.countdown > 0) {
		            x = this.savedSeats[i].x + 12;
		            y = this.savedSeats[i].y - 18;
		            if (this.savedSeats[i].speed == 2) {
		                x = this.savedSeats[i].x - 21;
		                y = this.savedSeats[i].y + 4;
		            }
		            ChatBox.drawLabel(graphics, x, y, new StringBuffer().append(this.countdown).toString());
		        }
		    }
		}
		// The cursor arrow is drawn only during play and only when cursor points into the hand
		// row.
		if (this.playing && this.cursor >= 0 && this.cursor < this.cardsPerRow) {
		    Assets.instance.drawCursor(graphics, 0, this.cards[this.mySeat][this.cursor].x + 4, this.cards[this.mySeat][this.cursor].y - 14, 0);
		}
    }

    /**
     * Turns taps on the hand strip into the same virtual key flags the keypad sets, then handles
     * those flags. Key 2 raises the cursor card, key 8 toggles raise or drag, key 4 moves left and
     * key 6 moves right. Nothing here runs while not playing or while buttons are suspended.
     */
    public final void handleInput() {
		if (this.playing && !this.buttonsSuspended) {
		    if (((MrAn)GameCanvas.instance).hasPointerEvents() && GameCanvas.isPointerInRect(0, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - this.cardHeight, GameCanvas.screenWidth, this.cardHeight)) {
		        // While dragging, releasing the pointer on the dragged card drops it back into the
		        // row and rebuilds the buttons; pressing inside the raised band moves it right or
		        // left relative to dragStartX.
		        if (this.dragging) {
		            final Card card = this.cards[this.mySeat][this.cursor];
		            if (GameCanvas.pointerJustReleased && GameCanvas.isPointerInRect(card.x, card.y, this.cardWidth, this.cardHeight)) {
		                this.lastSelected = -1;
		                for (int i = 0; i < this.cardsPerRow; ++i) {
		                    this.cards[this.mySeat][i].targetY = this.lowY;
		                }
		                GameUtil.clearCards(this.raisedCards);
		                this.dragging = false;
		                this.centerCommand = null;
		                this.rightCommand = null;
		                this.refreshButtons();
		            }
		            else if (GameCanvas.pointerY >= this.raisedY && GameCanvas.pointerY < GameCanvas.screenHeight - GameCanvas.bottomBarHeight) {
		                if (GameCanvas.pointerX >= this.dragStartX + this.cardWidth) {
		                    GameCanvas.pressedKeys[6] = true;
		                }
		                else {
		                    GameCanvas.pressedKeys[4] = true;
		                }
		            }
		        }
		        else if (GameCanvas.pointerJustReleased) {
		            // Hit test runs from the rightmost slot down because later slots are drawn on
		            // top of earlier ones; only the top 3/4 of each card counts as a hit.
		            int i = this.cardsPerRow - 1;
		            final int touchHeight = this.cardHeight * 3 / 4;
		            int hit = -1;
		            while (i >= 0) {
		                final Card card;
		                if ((card = this.cards[this.mySeat][i]).index != -1 && GameCanvas.isPointerInRect(card.x, card.y, this.cardWidth, touchHeight)) {
		                    hit = i;
		                    break;
		                }
		                --i;
		            }
		            // First tap on a card moves the cursor. A second tap raises it through key 2,
		            // or sends key 8 when it is already raised. A further tap on a card whose
		            // target is raisedY starts a drag, otherwise it raises the card again.
		            if (hit != -1) {
		                if (hit != this.cursor) {
		                    this.cursor = hit;
		                    this.lastSelected = -1;
		                }
		                else if (this.cursor == this.lastSelected) {
		                    if (this.cards[this.mySeat][this.cursor].targetY == this.raisedY) {
		                        for (int j = 0; j < this.cardsPerRow; ++j) {
		                            this.cards[this.mySeat][j].targetY = this.lowY;
		                        }
		                        GameUtil.clearCards(this.raisedCards);
		                        this.cards[this.mySeat][this.cursor].targetY = this.selectedY;
		                        this.dragging = true;
		                        this.centerCommand = this.placeButton;
		                        this.rightCommand = this.sortButton;
		                        this.dragStartX = this.cards[this.mySeat][this.cursor].x;
		                    }
		                    else {
		                        GameCanvas.pressedKeys[2] = true;
		                    }
		                }
		                else {
		                    this.lastSelected = this.cursor;
		                    if (this.raisedCards[this.cursor] == -1) {
		                        GameCanvas.pressedKeys[2] = true;
		                    }
		                    else {
		                        GameCanvas.pressedKeys[8] = true;
		                    }
		                }
		            }
		        }
		    }
		    if (GameCanvas.pressedKeys[8]) {
		        GameCanvas.pressedKeys[8] = false;
		        // Key 8 tests the card's current y, not its target, so it acts only after the card
		        // has finished moving. A raised card is lowered; a resting card is lifted into
		        // drag position unless multi-select is on.
		        if (this.cards[this.mySeat][this.cursor].y == this.raisedY) {
		            this.cards[this.mySeat][this.cursor].targetY = this.lowY;
		            this.raisedCards[this.cursor] = -1;
		        }
		        else if (!this.melding && this.cards[this.mySeat][this.cursor].y == this.lowY) {
		            for (int k = 0; k < this.cardsPerRow; ++k) {
		                this.cards[this.mySeat][k].targetY = this.lowY;
		            }
		            GameUtil.clearCards(this.raisedCards);
		            this.cards[this.mySeat][this.cursor].targetY = this.selectedY;
		            this.dragging = true;
		            this.centerCommand = this.placeButton;
		            this.rightCommand = this.sortButton;
		        }
		    }
		    if (GameCanvas.pressedKeys[2]) {
		        GameCanvas.pressedKeys[2] = false;
		        // Outside multi-select every card is lowered first so only one card is raised; if
		        // a drag was active, key 2 cancels it instead of raising.
		        if (!this.melding) {
		            for (int l = 0; l < this.cardsPerRow; ++l) {
		                this.cards[this.mySeat][l].targetY = this.lowY;
		            }
		            GameUtil.clearCards(this.raisedCards);
		            if (!this.dragging) {
		                this.cards[this.mySeat][this.cursor].targetY = this.raisedY;
		                this.raisedCards[this.cursor] = this.cards[this.mySeat][this.cursor].index;
		            }
		            else {
		                this.centerCommand = null;
		                this.rightCommand = null;
		                this.dragging = false;
		                this.refreshButtons();
		            }
		        }
		        else if (this.cards[this.mySeat][this.cursor].y == this.lowY) {
		            this.cards[this.mySeat][this.cursor].targetY = this.raisedY;
		            this.raisedCards[this.cursor] = this.cards[this.mySeat][this.cursor].index;
		        }
		    }
		    if (GameCanvas.pressedKeys[4]) {
		        GameCanvas.pressedKeys[4] = false;
		        this.scrollSelection(true);
		    }
		    if (GameCanvas.pressedKeys[6]) {
		        GameCanvas.pressedKeys[6] = false;
		        this.scrollSelection(false);
		    }
		}
		super.handleInput();
    }

    /**
     * Moves the cursor to the next occupied hand slot left or right, wrapping around, and does
     * nothing with fewer than 2 cards in hand. Example: cursor 3, moving left, slot 2 empty and
     * slot 1 occupied gives 1.
     */
    private void scrollSelection(boolean left) {
		if (countCards(this.cards[this.mySeat], 0, this.cardsPerRow) <= 1) {
		    return;
		}
		final int previous = this.cursor;
		int next = this.cursor;
		int step = 0;
		while (step < this.cardsPerRow) {
		    if (left) {
		        if (--next < 0) {
		            next = this.cardsPerRow - 1;
		        }
		    }
		    else if (++next == this.cardsPerRow) {
		        next = 0;
		    }
		    if (this.cards[this.mySeat][next].index != -1) {
		        break;
		    }
		    ++step;
		}
		if (!this.dragging) {
		    this.cursor = next;
		}
		// Coming back to the starting slot means no other card was found, so the cursor is
		// cleared.
		if (previous == next) {
		    this.cursor = -1;
		}
		if (this.dragging && this.cursor != -1) {
		    // a dragged card is swapped only once it has reached its slot
		    if (this.cards[this.mySeat][this.cursor].x == this.cards[this.mySeat][this.cursor].targetX) {
		        this.cursor = next;
		        final Card temp = new Card(-1);
		        temp.copyFrom(this.cards[this.mySeat][this.cursor]);
		        // Swaps the two slots' card data and then trades their x targets, so both cards
		        // slide into each other's place before sortHand relays the hand.
		        this.cards[this.mySeat][this.cursor].copyFrom(this.cards[this.mySeat][previous]);
		        this.cards[this.mySeat][previous].copyFrom(temp);
		        this.cards[this.mySeat][this.cursor].targetX = this.cards[this.mySeat][previous].x;
		        this.cards[this.mySeat][previous].targetX = this.cards[this.mySeat][this.cursor].x;
		        this.sortHand();
		        return;
		    }
		    // If the dragged card is still moving, the cursor returns to it and no swap happens
		    // this time.
		    this.cursor = previous;
		}
    }

    /**
     * Picks the action buttons for the current state; later checks override earlier ones. Example:
     * drawMode 1 with 9 cards in hand and 4 played cards and canSend false ends with meldButton in
     * the centre and nothing on the right.
     */
    private void refreshButtons() {
		if (!this.playing) {
		    return;
		}
		if (this.turnPlayerId == SkyGardenMidlet.playerData.id) {
		    this.lastSelected = -1;
		    this.dragging = false;
		    // On the local player's turn any drag or raise is cancelled and the hand is relaid
		    // before the buttons are chosen.
		    this.layoutRow(this.mySeat, 0);
		    GameUtil.clearCards(this.raisedCards);
		    this.centerCommand = this.playButton;
		    this.rightCommand = null;
		    if (this.drawMode == 1) {
		        this.centerCommand = this.eatButton;
		    	this.rightCommand = this.drawButton;
		    } else if (this.drawMode == 2) {
		    	this.centerCommand = this.drawButton;
		    }
		    if (this.firstTurn) {
		        this.centerCommand = this.playButton;
		    }
		    // A full hand row forces playButton with no right button, whatever drawMode offered.
		    if (countCards(this.cards[this.mySeat], 0, this.cardsPerRow) >= this.cardsPerRow) {
		        this.rightCommand = null;
		        this.centerCommand = this.playButton;
		    }
		    if (countCards(this.cards[this.mySeat], this.cardsPerRow, this.cardsPerRow << 1) >= 4) {
		        if (this.canSend) {
		            this.centerCommand = this.sendButton;
		        }
		        else {
		        	this.centerCommand = this.meldButton;
		        }
		        this.rightCommand = null;
		    }
		}
		else if (this.centerCommand != this.placeButton || this.cards[this.mySeat][this.cursor].targetY != this.selectedY) {
		    this.centerCommand = null;
		    this.rightCommand = null;
		}
		this.firstTurn = false;
    }

    /**
     * Marks the leaving player's seat -1 before the base class removes the player; unknown ids are
     * ignored.
     */
    public final void removePlayer(final int userId) {
		final int seat;
		if ((seat = this.indexOfPlayer(userId)) < 0) {
		    return;
		}
		if (seat >= 0) {
		    this.playerStates[seat] = -1;
		}
		super.removePlayer(userId);
    }

    /**
     * Starts a turn from a packet of two booleans: the first chooses drawMode 1 when true and 2
     * when false, the second sets canSend. Parked buttons are restored first so refreshButtons can
     * then overwrite them, and the countdown restarts from turnSeconds.
     */
    public final void startTurn(final int turnPlayerId, final Packet packet) throws IOException {
		this.restorePending();
		if (packet.input().readBoolean()) {
		    this.drawMode = 1;
		} else {
		    this.drawMode = 2;
		}
		this.canSend = packet.input().readBoolean();
		this.turnPlayerId = turnPlayerId;
		this.countdown = this.turnSeconds;
		this.refreshButtons();
    }

    /**
     * Finds runs among the local hand through GameUtil.findRuns, which fills melds and returns how
     * many entries it used; rearrange then only compacts the hand and updates highlight and
     * selected flags, without reordering.
     */
    private void sortHand() {
		final int[] melds = new int[this.cardsPerRow << 1];
		final int[] hand = new int[this.cardsPerRow];
		GameUtil.clearCards(melds);
		for (int i = 0; i < this.cardsPerRow; ++i) {
		    hand[i] = this.cards[this.mySeat][i].index;
		}
		this.rearrange(melds, GameUtil.findRuns(hand, melds), false);
    }

    /**
     * With regroup true, rebuilds the hand with the first meldCount entries of melds followed by
     * the sorted remaining cards, and gives each slot the old position of the card that now holds
     * it so cards slide to their new places. Both paths then compact, highlight meld cards and
     * mark eaten cards.
     */
    private void rearrange(final int[] melds, final int meldCount, final boolean regroup) {
		if (regroup) {
		    final int[] others = new int[this.cardsPerRow];
		    GameUtil.clearCards(others);
		    // Cards not found anywhere in melds stay at their own slot index in others until
		    // sorting.
		    for (int i = 0; i < this.cardsPerRow; ++i) {
		        if (this.cards[this.mySeat][i].index != -1) {
		            boolean inMeld = false;
		            for (int j = 0; j < melds.length; ++j) {
		                if (this.cards[this.mySeat][i].index == melds[j]) {
		                    inMeld = true;
		                    break;
		                }
		            }
		            if (!inMeld) {
		                others[i] = this.cards[this.mySeat][i].index;
		            }
		        }
		    }
		    GameUtil.sortCards(others);
		    final Card[] previous = new Card[this.cardsPerRow];
		    for (int k = 0; k < this.cardsPerRow; ++k) {
		        previous[k] = new Card(-1);
		        previous[k].copyFrom(this.cards[this.mySeat][k]);
		    }
		    // Slots past meldCount take the next remaining entry of the sorted others list; taken
		    // entries are set to -1 so none is used twice.
		    for (int l = 0; l < this.cardsPerRow; ++l) {
		        if (l >= meldCount) {
		            for (int m = 0; m < this.cardsPerRow; ++m) {
		                if (others[m] != -1) {
		                    this.cards[this.mySeat][l].index = (byte)others[m];
		                    others[m] = -1;
		                    break;
		                }
		            }
		        }
		        else {
		            this.cards[this.mySeat][l].index = (byte)melds[l];
		        }
		    }
		    // Matching by card index carries each card's screen position over to its new slot.
		    for (int slot = 0; slot < this.cardsPerRow; ++slot) {
		        for (int old = 0; old < this.cardsPerRow; ++old) {
		            if (previous[old].index == this.cards[this.mySeat][slot].index) {
		                this.cards[this.mySeat][slot].setPosition(previous[old].x, previous[old].y);
		                break;
		            }
		        }
		    }
		}
		compactRow(this.mySeat);
		for (int i = 0; i < this.cardsPerRow; ++i) {
		    this.cards[this.mySeat][i].highlighted = false;
		    this.cards[this.mySeat][i].selected = false;
		}
		for (int i = 0; i < meldCount; ++i) {
		    for (int j = 0; j < this.cardsPerRow; ++j) {
		        if (this.cards[this.mySeat][j].index == melds[i]) {
		            this.cards[this.mySeat][j].highlighted = true;
		            break;
		        }
		    }
		}
		for (int i = 0; i < this.eatenCards.length; ++i) {
		    for (int j = 0; j < this.cardsPerRow; ++j) {
		        if (this.cards[this.mySeat][j].index == this.eatenCards[i]) {
		            this.cards[this.mySeat][j].selected = true;
		            break;
		        }
		    }
		}
    }

    /**
     * Moves empty slots of a seat's hand row to the end while keeping the order of the occupied
     * ones, by bubbling each empty slot to the back through swaps. Example: [A, -, B, -] becomes
     * [A, B, -, -].
     */
    private void compactRow(final int seat) {
		int removed = 0;
		final Card temp = new Card(-1);
		for (int i = 0; i < this.cardsPerRow - removed; ++i) {
		    if (this.cards[seat][i].index == -1) {
		        for (int j = i; j < this.cardsPerRow - 1; ++j) {
		            temp.copyFrom(this.cards[seat][j]);
		            this.cards[seat][j].copyFrom(this.cards[seat][j + 1]);
		            this.cards[seat][j + 1].copyFrom(temp);
		        }
		        // The slot now holds the next card, so it is checked again; removed stops the scan
		        // before the empties already pushed to the back.
		        --i;
		        ++removed;
		    }
		}
    }

    /**
     * Adds a played card to a player's played row. For the local player it leaves the hand, starts
     * from its hand slot, is dropped from raisedCards, and the hand is regrouped and relaid.
     */
    public final void playCard(final int playerId, final byte card) {
		if (playerId == SkyGardenMidlet.playerData.id) {
		    this.orderRequested = false;
		    int i;
		    for (i = 0; i < this.cardsPerRow; ++i) {
		        if (card == this.cards[this.mySeat][i].index) {
		            this.cards[this.mySeat][i].index = -1;
		            break;
		        }
		    }
		    for (int j = this.cardsPerRow; j < this.cardsPerRow << 1; ++j) {
		        if (this.cards[this.mySeat][j].index == -1) {
		            this.cards[this.mySeat][j].index = card;
		            this.cards[this.mySeat][j].setPosition(this.cards[this.mySeat][i].x, this.cards[this.mySeat][i].y);
		            break;
		        }
		    }
		    this.layoutRow(this.mySeat, 0);
		    for (int k = 0; k < this.raisedCards.length; ++k) {
		        if (card == this.raisedCards[k]) {
		            this.raisedCards[k] = -1;
		        }
		    }
		    this.sortHand();
		    this.layoutRow(this.mySeat, 1);
		    this.layoutRow(this.mySeat, 0);
		    // The cursor moves to the first occupied slot at or after its old index, wrapping past
		    // the end; it becomes -1 when the hand is empty.
		    int next = this.cursor;
		    if (this.cursor != -1) {
		        int l;
		        for (l = 0; l < this.cardsPerRow; ++l) {
		            if (this.cards[this.mySeat][next].index != -1) {
		                this.cursor = next;
		                break;
		            }
		            if (++next == this.cardsPerRow) {
		                next = 0;
		            }
		        }
		        if (l == this.cardsPerRow) {
		            this.cursor = -1;
		            return;
		        }
		        return;
		    }
			this.cursor = -1;
			return;
		} else {
			final int seat;
			if ((seat = this.indexOfPlayer(playerId)) < 0) {
			    return;
			}
			// Another player's played card appears at their avatar and slides into the first free
			// played slot.
			for (int slot = this.cardsPerRow; slot < this.cardsPerRow << 1; ++slot) {
			    if (this.cards[seat][slot].index == -1) {
			        this.cards[seat][slot].index = card;
			        this.cards[seat][slot].setPosition(seats[seat].x, seats[seat].y);
			        break;
			    }
			}
			this.layoutRow(seat, 1);
		}
    }

    /**
     * Adds a drawn card to the local hand. Compacting first makes the first empty slot the one
     * right after the existing cards; the card starts at the screen centre. Other players' draws
     * change nothing here.
     */
    public final void dealCard(final int playerId, final byte card) {
		if (playerId == SkyGardenMidlet.playerData.id) {
		    this.centerCommand = this.playButton;
		    this.rightCommand = null;
		    this.orderRequested = false;
		    this.compactRow(this.mySeat);
		    int slot = 0;
		    while (slot < this.cardsPerRow) {
		        if (this.cards[this.mySeat][slot].index != -1) {
		            ++slot;
		            continue;
		        }
		        this.cards[this.mySeat][slot].index = card;
		        this.cards[this.mySeat][slot].selected = false;
		        this.cards[this.mySeat][slot].highlighted = false;
		        this.cards[this.mySeat][slot].setPosition(GameCanvas.centerX, GameCanvas.centerY);
		        break;
		    }
		    this.sortHand();
		    this.layoutRow(this.mySeat, 0);
		    // After sorting and layout, the first slot still marked in raisedCards is lifted back
		    // to raisedY.
		    for (int i = 0; i < this.cardsPerRow; ++i) {
		        if (this.raisedCards[i] != -1) {
		            this.cards[this.mySeat][i].targetY = this.raisedY;
		            return;
		        }
		    }
		}
    }

    /**
     * Shows another player's hand from a packet of their id and cards. The local player's own
     * entry is read and ignored, and seats marked lost keep their current cards.
     */
    public final void setPlayerCards(final Packet packet) throws IOException {
		final int playerId = packet.input().readInt();
		final byte[] hand = readByteArray(packet);
		if (playerId != SkyGardenMidlet.playerData.id) {
			final int seat;
			if ((seat = this.indexOfPlayer(playerId)) < 0) {
			    return;
			}
			if (this.playerStates[seat] == -2) {
			    return;
			}
			// The whole hand row is emptied first, then filled from slot 0 with cards starting at
			// the player's avatar.
			for (int i = 0; i < this.cardsPerRow; ++i) {
			    this.cards[seat][i].index = -1;
			}
			final int handCount = Math.min(hand.length, this.cardsPerRow);
			for (int j = 0; j < handCount; ++j) {
			    this.cards[seat][j].index = hand[j];
			    this.cards[seat][j].setPosition(seats[seat].x, seats[seat].y);
			}
			this.layoutRow(seat, 0);
		}
    }

    /**
     * Between rounds, a seated player's slots are emptied; when the local seat has no card in any
     * row, every slot is moved back to the centre with fresh targets for the current seats.
     */
    public final void setPlayer(final Player player, final int index) {
		super.setPlayer(player, index);
		if (!this.playing) {
		    final int seat = this.indexOfPlayer(player.id);
		    clearCards(this.cards[seat], -1);
		    boolean found = false;
		    for (int i = 0; i < this.cardsPerRow * 3; ++i) {
		        if (this.cards[this.mySeat][i].index != -1) {
		            found = true;
		            break;
		        }
		    }
		    if (!found)
		    {
		        this.resetCards(false);
		    }
		}
    }

    /**
     * Restores hands and played piles of several players from a packet: a byte count, then per
     * player an id, the played cards and the hand cards. Cards are placed directly at their
     * targets with no animation, and the centre button is removed.
     */
    public final void applyMelds(final Packet packet) throws IOException {
		final byte count = packet.input().readByte();
		for (int i = 0; i < count; ++i) {
		    int seat;
		    if ((seat = this.indexOfPlayer(packet.input().readInt())) >= 0) {
		        this.readCards(packet, seat, 1);
		        this.readCards(packet, seat, 0);
		        for (int j = 0; j < this.cardsPerRow << 1; ++j) {
		            if (this.cards[seat][j].index != -1) {
		                this.cards[seat][j].setPosition(this.cards[seat][j].targetX, this.cards[seat][j].targetY);
		            }
		        }
		    }
		}
		this.centerCommand = null;
    }

    /**
     * Appends the received cards to the first empty slots of one row, marking hand cards selected;
     * cards beyond the free slots are dropped. The row is then laid out again.
     */
    private void readCards(final Packet packet, final int seat, int row) throws IOException {
		final byte[] received = readByteArray(packet);
		for (int i = 0; i < received.length; ++i) {
		    for (int j = this.cardsPerRow * row; j < this.cardsPerRow * (row + 1); ++j) {
		        if (this.cards[seat][j].index == -1) {
		            this.cards[seat][j].index = received[i];
		            if (row == 0) {
		                this.cards[seat][j].selected = true;
		            }
		            break;
		        }
		    }
		}
		this.layoutRow(seat, row);
    }

    /**
     * Re-snapshots the seat geometry after the base class has recomputed seats.
     */
    public final void refreshSeats() {
		super.refreshSeats();
		for (int i = 0; i < maxPlayers; ++i) {
		    this.savedSeats[i].set(seats[i].x, seats[i].y, seats[i].age, seats[i].mode);
		    this.savedSeats[i].speed = seats[i].speed;
		}
    }

    /**
     * Empties every card in the array and clears its flags; n is not read.
     */
    public static void clearCards(final Card[] array, final int n) {
		for (int i = 0; i < array.length; ++i) {
		    final Card card;
		    (card = array[i]).index = -1;
		    card.highlighted = false;
		    card.selected = false;
		    card.faceDown = false;
		}
    }

	/**
	 * Returns the first seated player whose full name equals name, or null if none does.
	 */
	private Player findPlayerByName(final String name) {
		final int length = players.length;
		for (int i = 0; i < length; ++i) {
			Player player;
		    if (players[i].id != -1 && (player = players[i]).fullName.equals(name)) {
				return player;
			}
		}
		return null;
    }

    /**
     * Brings back the buttons parked by setPendingButtons and lets hand input run again.
     */
    public final void restorePending() {
		this.buttonsSuspended = false;
		if (this.pendingButton != null) {
		    this.centerCommand = this.pendingButton;
		    this.pendingButton = null;
		}
		if (this.pendingSecondButton != null) {
		    this.rightCommand = this.pendingSecondButton;
		    this.pendingSecondButton = null;
		}
    }

    /**
     * Parks two commands and hides both buttons; hand input stays off until restorePending.
     */
    public final void setPendingButtons(final TextItem pendingButton, final TextItem pendingSecondButton) {
		this.buttonsSuspended = true;
		this.pendingButton = pendingButton;
		this.pendingSecondButton = pendingSecondButton;
		this.centerCommand = null;
		this.rightCommand = null;
    }

    /**
     * Ends the round from a packet: a byte count, then per player a UTF name, an int score and a
     * UTF text. Each player gives three dialog lines, and names wider than rightColumnX − 10 are
     * cut and end in "...". A negative count throws IOException.
     */
    public final void showResults(final Packet packet) throws IOException {
		final byte count = packet.input().readByte();
		if (count < 0) {
		    throw new IOException();
		}
		final String[] lines = new String[count * 3];
		int myRow = -2;
		int pos = 0;
		final String[] names = new String[Math.max(4, count)];
		for (int j = 0; j < count; ++j) {
		    final String playerName;
		    names[j] = (playerName = packet.input().readUTF());
		    if (BitmapFont.arialFont.getStringWidth(playerName) > GameCanvas.rightColumnX - 10) {
		        lines[pos] = new StringBuffer(String.valueOf(BitmapFont.arialFont.splitText(playerName, GameCanvas.rightColumnX - 10)[0])).append("...").toString();
		    }
		    else {
		        lines[pos] = playerName;
		    }
		    ++pos;
			final int score = packet.input().readInt();
		    lines[pos] = new StringBuffer().append(score).toString();
		    ++pos;
		    lines[pos] = packet.input().readUTF();
		    ++pos;
			final Player player;
		    // Non-negative scores are added and negative ones subtracted by their absolute value,
		    // both for the seated player with that name and for the local player's own data.
		    if ((player = findPlayerByName(playerName)) != null) {
		        if (score >= 0) {
		            player.addDelta(score, 0);
		        }
		        else {
		            player.subtractDelta(Math.abs(score), 0);
		        }
		    }
		    if (playerName.equals(SkyGardenMidlet.playerData.fullName)) {
		        myRow = j;
		        if (score >= 0) {
		            SkyGardenMidlet.playerData.addDelta(score, 0);
		        }
		        else {
		            SkyGardenMidlet.playerData.subtractDelta(Math.abs(score), 0);
		        }
		    }
		}
		this.resetReady();
		this.setHost(this.hostId);
		this.centerCommand = this.continueButton;
		this.rightCommand = null;
		this.pendingButton = null;
		this.pendingSecondButton = null;
		this.playing = false;
		this.countdown = 0;
		// myRow + 1 is the 1-based row of the local player in the dialog, or -1 when their name is
		// not in the list.
		GameCanvas.showListDialog(lines, new CloseResultsAction(this), myRow + 1);
    }

    /**
     * Reads a card order from the packet, keeps at most cardsPerRow entries, and rebuilds the hand
     * with those cards first and the rest sorted after them.
     */
    public final void readHandOrder(final Packet packet) throws IOException {
		final byte[] order = readByteArray(packet);
		GameUtil.clearCards(this.handOrder);
		final int orderCount = Math.min(order.length, this.handOrder.length);
		for (int i = 0; i < orderCount; ++i) {
		    this.handOrder[i] = order[i];
		}
		this.rearrange(this.handOrder, orderCount, true);
		GameCanvas.endProgress();
    }

	/**
	 * Counts occupied slots of row in the range [from, to).
	 */
	private static int countCards(final Card[] row, final int from, final int to) {
		int count = 0;
		for (int i = from; i < to; ++i) {
		    if (row[i].index != -1) {
		        ++count;
		    }
		}
		return count;
	}

	/**
	 * Passes the hand indexes to GameUtil.findGroups and returns true unless it leaves -1 in the
	 * first entry of the first group.
	 */
	static boolean canArrange(final PhomGameScreen screen) {
		final int[][] array = new int[screen.cardsPerRow][screen.cardsPerRow];
		final int[] hand = new int[screen.cardsPerRow];
		for (int i = 0; i < screen.cardsPerRow; ++i) {
		    hand[i] = screen.cards[screen.mySeat][i].index;
		}
		GameUtil.findGroups(hand, array, 0);
		if (array[0][0] != -1) {
			return true;
		}
		return false;
	}
	
	static int getLowY(final PhomGameScreen screen) {
		return screen.lowY;
	}
	
	/**
	 * Counts occupied slots of row from slot 0 up to to.
	 */
	static int countCardsIn(final PhomGameScreen screen, final Card[] row, final int from, final int to) {
		return countCards(row, 0, to);
	}
	
	/**
	 * Lays out row 0 of the given seat.
	 */
	static void layoutRowOf(final PhomGameScreen screen, final int seat, final int row) {
		screen.layoutRow(seat, 0);
	}
	
	static int getSelectedY(final PhomGameScreen screen) {
		return screen.selectedY;
	}
	
	static void refreshButtonsOf(final PhomGameScreen screen) {
		screen.refreshButtons();
	}
	
	/**
	 * Calls rearrange with regroup true, so the given cards are moved to the front of the hand.
	 */
	static void rearrangeOf(final PhomGameScreen screen, final int[] array, final int n, final boolean b) {
		screen.rearrange(array, n, true);
	}
}
