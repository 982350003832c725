/*
 * Singleton screen for the guard garden: a grid of Pot slots grouped in fours, soft-key buttons
 * built once in the constructor, and static stone and coin counters. Server results come in
 * through setSlots, placePot, plantFlower, applyStone and onUpgradeResult, while user choices
 * leave through PacketSender. handleInput maps taps and keypad keys either to selection or, in
 * move mode, to moving the dragged pot locally. SetAction then sends the move, and BackAction
 * undoes it through endMove. Slot positions are computed only in setSlots.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.SkyGardenMidlet;

public final class GuardScreen extends GardenScreen {

	/**
	 * Slot id -1 is empty and 0 or more is a placed pot. Id -2 is skipped by selectIndex and
	 * drawing, and clearPendingSlot turns it back to -1.
	 */
	public Pot[] slots;
	private int columnCount = 4;
	private Point[] slotPositions;
	/**
	 * The last chosen pot and flower ids, -1 when none; OperateAction replants lastFlowerId
	 * directly while stock remains.
	 */
	int lastPotId = -1;
	int lastFlowerId = -1;
	/**
	 * dragSource is the slot a move started from, -1 when none; moveMode 1 means a move is in
	 * progress.
	 */
	public int dragSource = 0;
	public byte moveMode = 0;
	public static int totalCoins;
	/**
	 * Stone counts shown in the HUD; setSlots recounts them from item 67 and 68 entries, and
	 * countOffStones lowers them.
	 */
	private static int fireStones;
	private static int iceStones;
	boolean showInfo = false;
	private int slotCount = 0;
	private static GuardScreen instance = null;
	TextItem openShopButton, warehouseButton, backButton, operateMenuButton,
			operateButton, exitButton;
	private TextItem menuButton, homeButton;
	TextItem moveButton, storeButton, removeButton;
	private TextItem setButton;
	TextItem upgradeButton, expandButton, enhanceButton, friendsButton,
			flowerButton, fightButton, infoButton;
	/**
	 * Non-null while viewing another player's garden; it changes the HUD panel and the soft keys
	 * set in setSlots.
	 */
	public Player visitedPlayer;

	public static GuardScreen getInstance() {
		if (instance == null) {
			instance = new GuardScreen();
		}
		return instance;
	}

	/**
	 * Leaves move mode and reapplies the current selection before the base show, then marks the
	 * world as guard and notifies FarmScreen.
	 */
	public final void show() {
		moveMode = 0;
		dragSource = -1;
		selectIndex(selectedIndex);
		super.show();
		screenType = WORLD_GUARD;
		showInfo = false;
		FarmScreen.getInstance();
		FarmScreen.notifyWorldChanged(WORLD_GUARD);
	}

	/**
	 * A slot with id -2 cannot be selected. Otherwise the base class selects it and only the
	 * selected pot is marked shown. slots[index] is read directly, so index must be in range once
	 * slots is set.
	 */
	public final void selectIndex(int index) {
		if (slots != null && slots[index].id == -2)
			return;
		super.selectIndex(index);
		if (slots == null)
			return;
		for (int i = 0; i < slotCount; i++) {
			slots[i].setShown(false);
		}
		if (slots[selectedIndex] != null) {
			slots[selectedIndex].setShown(true);
		}
	}

	/**
	 * Every button is built once here, and each action keeps this screen and reads its state only
	 * when performed.
	 */
	public GuardScreen() {
		super(WORLD_GUARD);

		slotPositions = new Point[1];
		fightButton = new FightButton(this, "Chiến đấu", new LevelMenuAction(this));
		homeButton = createHomeButton();
		friendsButton = createFriendsButton();
		upgradeButton = createUpgradeButton();
		menuButton = new TextItem("Menu", new MoreMenuAction(this));
		operateMenuButton = new TextItem("Thao tác", new ActionMenuAction(this));
		flowerButton = createFlowerButton();
		operateButton = new OperateButton(this, "Thao tác", new OperateAction(this));
		exitButton = new TextItem("Thoát", new ExitAction(this));

		ToyInfo consumable = new ToyInfo((byte) 0);
		expandButton = new ExpandButton(this, "Mở Rộng Khu Đất", new ExpandLandAction(this),
				consumable);
		enhanceButton = new EnhanceButton(this, "Cường hóa", new EnhanceMenuAction(this));
		warehouseButton = createWarehouseButton();
		backButton = new TextItem("Quay lại", new BackAction(this));
		setButton = new TextItem("Đặt", new SetAction(this));
		moveButton = createMoveButton();
		storeButton = createStoreButton();
		removeButton = new RemoveButton(this, "Hủy cây", new RemoveTreeAction(this));
		infoButton = new InfoButton(this, "Thông tin", new ToggleInfoAction(this));
		openShopButton = createOpenShopButton();
	}

	/**
	 * Charges the price in the given currency and adds the bought amount of the item to the guard
	 * inventory.
	 */
	public static void applyPurchase(byte kind, short id, short amount,
			byte currency, int price) {
		SkyGardenMidlet.playerData.subtractDelta(price, currency);
		GameDataStore.getInstance().addGuardItem(kind, id, amount);
	}

	protected final void drawHud(Graphics g) {

		// Undoes any translation left by world drawing so the panels use screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		if (visitedPlayer != null) {
			visitedPlayer.drawPanel(g, 2, 2);
		} else {
			SkyGardenMidlet.playerData.drawPanel(g, 2, 2);
		}

		// The stats panel is the label width plus 20, at least 120 px, and sits flush with the
		// right edge. For example, a 150 px label gives 170 px at screenWidth - 170.
		if (showInfo && slots[selectedIndex].crop != null
				&& slots[selectedIndex].crop.id > 0) {

			int panelWidth = BitmapFont.arialFont.getStringWidth(slots[selectedIndex].crop.label) + 20;
			if (panelWidth < 120) {
				panelWidth = 120;
			}
			int panelHeight = 100;

			int panelX = main.GameCanvas.screenWidth - panelWidth;
			int panelY = 5;

			ChatBox.drawPlayerStats(g, panelX, panelY, panelWidth - 5, panelHeight, slots[selectedIndex]);
		}
		GuardScreen.paintCounters(g);
	}

	/**
	 * Draws three counters down the left edge at y 43, 55 and 67: the two stone sprite frames and
	 * a coin glyph cut from the font image. Each number sits at x 20, 4 px lower than its icon.
	 */
	public static void paintCounters(Graphics g) {
		Assets.instance.stoneSprite.drawFrame(0, 4, 43, 0, g);
		BitmapFont.drawYellowText(g, new StringBuffer(String.valueOf(fireStones))
				.toString(), 20, 47, 6);
		Assets.instance.stoneSprite.drawFrame(1, 4, 55, 0, g);
		BitmapFont.drawYellowText(g, new StringBuffer(String.valueOf(iceStones))
				.toString(), 20, 59, 6);

		g.drawRegion(Assets.instance.fontImage, 94, 0, 9, 9, 0, 4, 67, 0);
		BitmapFont.drawYellowText(g,
				new StringBuffer(String.valueOf(totalCoins)).toString(), 20, 71,
				6);
	}

	public final void drawContent(Graphics g) {

		drawGround(g, main.GameCanvas.screenHeight - backgroundCache.getHeight() + tileHeight, 6, main.GameCanvas.screenWidth, 0);
		if (slots == null)
			return;
		// Slots are drawn from last to first. Only ids of -1 and up are drawn, so -2 slots stay
		// invisible, and empty slots also get a rounded outline.
		for (int i = slotCount - 1; i >= 0; i--) {

			if (slots[i].id >= -1) {
				if (slots[i].id == -1) {
					g.setColor(6732522);
					g.drawRoundRect(slotPositions[i].x - 10,
							slotPositions[i].y, 20, 10, 20, 10);
				}
				slots[i].drawBack(g, slotPositions[i].x, slotPositions[i].y);
			}
		}

		// The selected crop's label is centred over its slot and clamped to the screen. For
		// example, a 100 px label at x 30 shifts its centre to 50.
		if (slots[selectedIndex] != null && slots[selectedIndex].id >= 0 && slots[selectedIndex].crop != null && 
				slots[selectedIndex].crop.id >= 0 && slots[selectedIndex].crop.label.length() > 0) {

			int drawX = slotPositions[selectedIndex].x;
			int labelWidth = BitmapFont.arialFont.getStringWidth(slots[selectedIndex].crop.label);

			if (drawX - labelWidth / 2 < 0) {
				drawX = labelWidth / 2;
			}
			if (drawX + labelWidth / 2 > main.GameCanvas.screenWidth) {
				drawX = main.GameCanvas.screenWidth - labelWidth / 2;
			}
			BitmapFont.drawShadowText(g, slots[selectedIndex].crop.label, drawX, slotPositions[selectedIndex].y - slots[selectedIndex].crop.imageHeight, 0xffff00, 0, 3);
		}
	}

	/**
	 * Replaces the slot array and lays out positions. Index i*columnCount + j gets x = 20 +
	 * i*cellSize and a y that steps up by itemHeight for each j. For example, index 5 (i 1, j 1)
	 * shares index 4's x and sits one itemHeight above it.
	 */
	public final void setSlots(Pot[] newSlots) {
		slots = newSlots;
		slotCount = slots.length;
		slotPositions = new Point[slotCount];
		int padding = 5;
		int itemHeight = Assets.instance.treeFrames[0].getHeight() + 10;
		int idx = 0;
		int rowCount = slotCount / columnCount;
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				if (idx > slotCount)
					return;
				slotPositions[idx] = new Point();

				slotPositions[idx].x = padding * 4 + i * LevelScreen.cellSize;
				slotPositions[idx].y = main.GameCanvas.screenHeight - main.GameCanvas.bottomBarHeight - 10 - itemHeight * j;
				idx++;
			}
		}

		// Resets commands and move state. When visiting, the soft keys switch to friends and home,
		// and the centre menu button is removed.
		resetSelection();
		centerCommand = menuButton;

		if (visitedPlayer != null) {
			leftCommand = friendsButton;
			centerCommand = null;
			rightCommand = homeButton;
		}
		// Stone counters are recomputed from the inventory each time slots arrive.
		fireStones = GameDataStore.countEntriesById(67, GameDataStore.getInstance().typeThreeItems);
		iceStones = GameDataStore.countEntriesById(68, GameDataStore.getInstance().typeThreeItems);
	}

	/**
	 * Restores the default soft keys and clears remembered choices, move state and the info panel.
	 */
	private void resetSelection() {
		leftCommand = operateMenuButton;
		rightCommand = exitButton;
		lastPotId = -1;
		lastFlowerId = -1;
		dragSource = -1;
		moveMode = 0;
		showInfo = false;
	}

	/**
	 * Updates chips only for slots holding a pot, at each slot's own position, before the base
	 * update.
	 */
	public final void updateAll() {
		for (int i = 0; i < slotCount; i++) {
			if (slots[i].id >= 0) {
				slots[i].updateChips(slotPositions[i].x, slotPositions[i].y);
			}
		}
		super.updateAll();
	}

	public final void handleInput() {

		if (main.GameCanvas.pointerJustReleased) {
			int itemHeight = Assets.instance.treeFrames[0].getHeight() + 10;
			int rowCount = slotCount / columnCount;
			int grid = LevelScreen.cellSize;
			int slot = 0;

			// Each tap hit box is cellSize wide and itemHeight tall, centred on the slot's
			// position; the labelled break stops at the first hit.
			slotSearch: for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					if (main.GameCanvas.isPointerInRect(slotPositions[slot].x
							- grid / 2, slotPositions[slot].y
							- itemHeight / 2, grid, itemHeight)) {
						// In move mode, tapping an empty slot moves the dragged pot there and
						// tapping the selected slot performs the left command. Otherwise, a second
						// tap on the selected slot performs it before the slot is reselected.
						if (moveMode != 0) {
							if (slots[slot].id == -1)
								moveSelectionTo(slot);
							else if (selectedIndex == (slot)
									&& leftCommand != null) {
								leftCommand.target.perform();
							}
						} else {
							if (selectedIndex == (slot)
									&& leftCommand != null) {
								leftCommand.target.perform();
							}
							selectIndex(slot);
						}
						break slotSearch;
					}

					slot++;
				}
			}

		}

		// keys 8, 2, 4 and 6 are the keypad directions
		if (main.GameCanvas.pressedKeys[8]) {
			main.GameCanvas.pressedKeys[8] = false;
			// In move mode, steps back through the current group until an empty slot is found.
			// Leaving the group falls back to findFreeSlot: from 6, with 5 and 4 occupied, the
			// search reaches 3 and uses the first free slot.
			if (moveMode != 0 && selectedIndex > 0) {
				int checkSlot = selectedIndex - 1;
				while (true) {
					int column = checkSlot % columnCount;
					if (checkSlot < 0 || column >= columnCount - 1
							|| slots[checkSlot].id == -1) {
						break;
					}
					checkSlot--;
				}
				if (checkSlot < 0 || checkSlot % columnCount == columnCount - 1) {
					checkSlot = findFreeSlot();
					moveSelectionTo(checkSlot);
				} else if (checkSlot % columnCount < columnCount - 1) {
					moveSelectionTo(checkSlot);
				}
			} else if (selectedIndex % columnCount > 0) {
				selectIndex(selectedIndex - 1);
			}
		} else if (main.GameCanvas.pressedKeys[2]) {
			main.GameCanvas.pressedKeys[2] = false;
			// Steps forward while inside the current group and occupied; reaching the next group's
			// first index falls back to findFreeSlot.
			if (moveMode != 0) {
				int checkSlot = selectedIndex + 1;
				while (true) {
					int column = checkSlot % columnCount;
					if (column <= 0 || slots[checkSlot].id == -1) {
						break;
					}
					checkSlot++;
				}
				if (checkSlot % columnCount == 0) {
					checkSlot = findFreeSlot();
					moveSelectionTo(checkSlot);
				} else if (checkSlot % columnCount > 0) {
					moveSelectionTo(checkSlot);
				}
			} else if (selectedIndex % columnCount < columnCount - 1) {
				selectIndex(selectedIndex + 1);
			}
		} else if (main.GameCanvas.pressedKeys[4]) {
			main.GameCanvas.pressedKeys[4] = false;
			// Jumps back a whole group at a time until an empty slot is found, using findFreeSlot
			// when it passes index 0.
			if (moveMode != 0) {
				int checkSlot = selectedIndex - columnCount;
				while (checkSlot >= 0 && slots[checkSlot].id != -1) {
					checkSlot -= columnCount;
				}
				if (checkSlot < 0)
					checkSlot = findFreeSlot();
				moveSelectionTo(checkSlot);
			} else if (selectedIndex >= columnCount) {
				selectIndex(selectedIndex - columnCount);
			}
		} else if (main.GameCanvas.pressedKeys[6]) {
			main.GameCanvas.pressedKeys[6] = false;
			// Jumps forward a whole group at a time until an empty slot is found, using
			// findFreeSlot past the last slot.
			if (moveMode != 0) {
				int checkSlot = selectedIndex + columnCount;
				while (checkSlot < slotCount && slots[checkSlot].id != -1) {
					checkSlot += columnCount;
				}
				if (checkSlot >= slotCount)
					checkSlot = findFreeSlot();
				moveSelectionTo(checkSlot);
			} else if (selectedIndex < slotCount - columnCount) {
				selectIndex(selectedIndex + columnCount);
			}
		}
		// Base input handling runs after the slot navigation.
		super.handleInput();
	}

	/**
	 * Ignores targets that are out of range, already selected or occupied, so a -1 from
	 * findFreeSlot does nothing.
	 */
	private void moveSelectionTo(int targetSlot) {
		if (targetSlot < 0 || targetSlot >= slotCount)
			return;
		if (selectedIndex == targetSlot)
			return;
		if (slots[targetSlot].id >= 0)
			return;
		movePot(selectedIndex, targetSlot);
		selectIndex(targetSlot);
	}

	/**
	 * Builds a fresh Pot at the target from the source's pot and crop ids and copies the crop
	 * stats. It rebuilds the label from the title and level, then clears the source and moves the
	 * selected flag.
	 */
	private void movePot(int fromSlot, int toSlot) {
		slots[toSlot] = new Pot(slots[fromSlot].id,
				slots[fromSlot].crop.id);
		if (slots[fromSlot].crop.id != -1) {
			Crop crop = slots[toSlot].crop;
			crop.state = -50;
			crop.stat1 = slots[fromSlot].crop.stat1;
			crop.stat2 = slots[fromSlot].crop.stat2;
			crop.stat3 = slots[fromSlot].crop.stat3;
			crop.stat4 = slots[fromSlot].crop.stat4;
			crop.label = new StringBuffer(String.valueOf(crop.info.title))
					.append(" cấp ").append(crop.stat2).toString();
		}
		slots[fromSlot].clear();
		slots[toSlot].selected = true;
		slots[fromSlot].selected = false;
	}

	/**
	 * Returns the first slot that is empty or flagged selected, or -1 when none qualifies; the
	 * dragged pot is flagged, so it can be returned.
	 */
	private int findFreeSlot() {
		for (int i = 0; i < slotCount; i++) {
			if (slots[i].id == -1 || slots[i].selected)
				return i;
		}
		return -1;
	}

	/**
	 * With BackAction's arguments (selected slot, dragSource), matching slots mean the pot never
	 * moved, so move mode simply ends. Otherwise movePot puts the pot back at its start. Both
	 * paths end in resetSelection.
	 */
	public final void endMove(int slotA, int slotB) {
		slots[selectedIndex].selected = false;
		if (slotA == dragSource && selectedIndex == slotB) {
			dragSource = -1;
			moveMode = 0;
			selectIndex(selectedIndex);
		} else {

			movePot(slotA, slotB);
			slots[slotB].selected = false;
		}
		resetSelection();
	}

	/**
	 * A potId of -1 empties the slot. Any other id places a new Pot and takes one of that pot
	 * (kind 1) out of the guard inventory.
	 */
	public final void placePot(short slot, short potId) {
		if (potId == -1) {
			slots[slot].id = -1;
		} else {
			slots[slot] = new Pot(potId);
			GameDataStore.getInstance().addGuardItem(1, potId, -1);
		}
		selectIndex(selectedIndex);
	}

	/**
	 * A flowerId of -1 clears the crop after creating an effect near the slot. Otherwise one
	 * flower (kind 0) leaves the inventory and is planted, with stat3 set to maxHp plus the pot
	 * level and stat4 set to the given attack.
	 */
	public final void plantFlower(short slot, short flowerId,
			short attack) {
		Pot targetSlot = slots[slot];
		if (flowerId == -1) {
			ItemEffect effect = new ItemEffect();
			effect.init(0, slotPositions[slot].x - 10,
					slotPositions[slot].y - 20);
			targetSlot.clearCrop();
		} else {

			GameDataStore.getInstance().addGuardItem(0, flowerId, -1);
			PlantInfo plant = GameDataStore.getInstance().getFlower(flowerId);
			targetSlot.setPlant(plant, (short) 0);
			targetSlot.crop.state = -50;
			slots[slot].crop.stat3 = plant.maxHp
					+ slots[slot].potInfo.level;
			slots[slot].crop.stat4 = attack;
		}
	}

	/**
	 * Records the stone in stat1, which EnhanceMenuAction reads, and deducts one from that stone's
	 * counter. It then sets hp, attack and level and rebuilds the label.
	 */
	public final void applyStone(short slot, short stone, int hp,
			int attack, int level) {
		slots[slot].crop.stat1 = stone;
		countOffStones(stone, 1);
		slots[slot].crop.stat3 = hp;
		slots[slot].crop.stat4 = attack;
		slots[slot].crop.stat2 = level;
		slots[slot].crop.label = new StringBuffer(
				String.valueOf(slots[slot].crop.info.title)).append(" cấp ")
				.append(slots[slot].crop.stat2).toString();
	}

	public static void notifyPurchase(byte kind, short id, short amount,
			byte currency, int price) {
		applyPurchase(kind, id, amount, currency, price);
	}

	/**
	 * Only ids 67 and 68 have counters, and other ids are ignored; a negative delta increases the
	 * count.
	 */
	public static void countOffStones(int itemId, int delta) {
		if (itemId == 67)
			fireStones -= delta;
		if (itemId == 68)
			iceStones -= delta;
	}

	/**
	 * Credits the money in the given currency and removes the sold amount from the guard
	 * inventory.
	 */
	public static void applySale(short kind, short id, short currency,
			int money, short amount) {
		SkyGardenMidlet.playerData.addDelta(money, currency);
		GameDataStore.getInstance().addGuardItem(kind, id,
				-amount);
	}

	/**
	 * Turns only the first -2 slot back to empty.
	 */
	public final void clearPendingSlot() {
		for (int i = 0; i < slotCount; i++) {
			if (slots[i].id == -2) {
				slots[i].id = -1;
				return;
			}
		}
	}

	/**
	 * The price is charged whether or not the upgrade succeeded; a failure also shows a message.
	 */
	public final void onUpgradeResult(short slot, boolean success,
			short potId, int currency, int price) {
		FarmScreen.applyUpgrade(slot, success, potId, slots,
				slotPositions[slot].x, slotPositions[slot].y);
		if (!success) {
			main.GameCanvas.showMessage("Nâng cấp thất bại, chúc bạn may mắn lần sau!");
		}
		SkyGardenMidlet.playerData.subtractDelta(price, currency);
	}

	/**
	 * Skips a selection that is out of range or holds no pot. Otherwise the pot goes back into the
	 * local inventory, and the server is asked to set the slot to -1.
	 */
	protected final void onStore() {
		if (selectedIndex >= slotCount || slots[selectedIndex].id < 0)
			return;
		GameDataStore.getInstance().addGuardItem(1,
				slots[selectedIndex].id, 1);
		PacketSender.getInstance().sendGuardPlacePot(selectedIndex,
				-1);
	}

	/**
	 * Starts a move from a slot holding a pot by flagging it as drag source and switching the soft
	 * keys to set and back.
	 */
	protected final void onMove() {
		if (selectedIndex >= slotCount || slots[selectedIndex].id < 0)
			return;
		moveMode = 1;
		dragSource = selectedIndex;
		slots[dragSource].selected = true;
		leftCommand = setButton;
		rightCommand = backButton;
	}

	protected final void onPotChosen(int potId) {
		lastPotId = potId;
		PacketSender.getInstance().sendGuardPlacePot(selectedIndex,
				lastPotId);
	}

	protected final void onFlowerChosen(int flowerId) {
		PacketSender.getInstance().sendGuardPlant(selectedIndex,
				flowerId);
		lastFlowerId = flowerId;
	}

	/**
	 * Leaves a visited garden and requests the player's own garden by id behind a wait dialog.
	 */
	protected final void onHome() {
		visitedPlayer = null;
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendGuardGardenRequest(SkyGardenMidlet.playerData.id);
	}

	protected final void onFriends() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendGuardFriendsRequest(0, "");
	}

	protected final void onUpgrade() {
		PacketSender.getInstance().sendGuardUpgrade(0,
				selectedIndex, -1);
	}

	/**
	 * The icon number both picks the button's picture and is passed to StartBattleAction.
	 */
	static TextItem createLevelButton(GuardScreen garden, String label,
			int icon) {
		return new IndexedButton(garden, label, new StartBattleAction(
				garden, icon), icon);
	}

	/**
	 * Labels the entry with the item's title and binds ApplyStoneAction to that same item.
	 */
	static TextItem createStoneButton(GuardScreen garden,
			ToyEntry itemEntry) {
		return new CardButton(garden, itemEntry.content.title,
				new ApplyStoneAction(garden, itemEntry), itemEntry);
	}

	/**
	 * Gives BackAction access to the private resetSelection.
	 */
	static void resetFrom(GuardScreen garden) {
		garden.resetSelection();
	}
}
