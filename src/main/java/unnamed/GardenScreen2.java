package unnamed;

import javax.microedition.lcdui.Graphics;

import main.SkyGardenMidlet;

public final class GardenScreen2 extends GardenScreen {

	public TableSeat[] slots;
	private int columnCount = 4;
	private Point[] slotPositions;
	int pendingLevel = -1;
	int pendingValue = -1;
	public int dragSource = 0;
	public byte moveMode = 0;
	public static int totalCoins;
	private static int amountA;
	private static int amountB;
	boolean showInfo = false;
	private int slotCount = 0;
	private static GardenScreen2 instance = null;
	TextItem openShopButton, shopButton, backButton, operateMenuButton,
			operateButton, exitButton;
	private TextItem menuButton, homeButton;
	TextItem moveButton, storeButton, removeButton;
	private TextItem setButton;
	TextItem upgradeButton, expandButton, enhanceButton, friendsButton,
			flowerButton, fightButton, infoButton;
	public Player localPlayer;

	public static GardenScreen2 getInstance() {
		if (instance == null) {
			instance = new GardenScreen2();
		}
		return instance;
	}

	public final void show() {
		moveMode = 0;
		dragSource = -1;
		selectIndex(selectedIndex);
		super.show();
		screenType = 1;
		showInfo = false;
		GardenScreen4.getInstance();
		GardenScreen4.notifyWorldChanged(1);
	}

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

	public GardenScreen2() {
		super((byte) 1);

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
		expandButton = new ExpandButton(this, "Mở Rộng Khu Đất", new OpenGardenAction(this),
				consumable);
		enhanceButton = new EnhanceButton(this, "Cường hóa", new UpgradeAction2(this));
		shopButton = createShopButton();
		backButton = new TextItem("Quay lại", new BackAction(this));
		setButton = new TextItem("Đặt", new SetAction(this));
		moveButton = createMoveButton();
		storeButton = createStoreButton();
		removeButton = new RemoveButton(this, "Hủy cây", new RemoveTreeAction(this));
		infoButton = new InfoButton(this, "Thông tin", new ToggleInfoAction(this));
		openShopButton = createOpenShopButton();
	}

	public static void sendPlantAction(byte type, short cardId, short cropId,
			byte position, int param) {
		SkyGardenMidlet.playerData.subtractDelta(param, position);
		GameDataStore.getInstance().addGuardItem(type, cardId, cropId);
	}

	protected final void drawHud(Graphics g) {

		g.translate(-g.getTranslateX(), -g.getTranslateY());
		if (localPlayer != null) {
			localPlayer.drawPanel(g, 2, 2);
		} else {
			SkyGardenMidlet.playerData.drawPanel(g, 2, 2);
		}

		if (showInfo && slots[selectedIndex].bet != null
				&& slots[selectedIndex].bet.id > 0) {

			int panelWidth = BitmapFont.arialFont.getStringWidth(slots[selectedIndex].bet.label) + 20;
			if (panelWidth < 120) {
				panelWidth = 120;
			}
			int panelHeight = 100;

			int panelX = main.GameCanvas.screenWidth - panelWidth;
			int panelY = 5;

			ChatBox.drawPlayerStats(g, panelX, panelY, panelWidth - 5, panelHeight, slots[selectedIndex]);
		}
		GardenScreen2.paintCounters(g);
	}

	public static void paintCounters(Graphics g) {
		Assets.instance.stoneSprite.drawFrame(0, 4, 43, 0, g);
		BitmapFont.drawYellowText(g, new StringBuffer(String.valueOf(amountA))
				.toString(), 20, 47, 6);
		Assets.instance.stoneSprite.drawFrame(1, 4, 55, 0, g);
		BitmapFont.drawYellowText(g, new StringBuffer(String.valueOf(amountB))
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

		if (slots[selectedIndex] != null && slots[selectedIndex].id >= 0 && slots[selectedIndex].bet != null && 
				slots[selectedIndex].bet.id >= 0 && slots[selectedIndex].bet.label.length() > 0) {

			int drawX = slotPositions[selectedIndex].x;
			int widthTextWSlots = BitmapFont.arialFont.getStringWidth(slots[selectedIndex].bet.label);

			if (drawX - widthTextWSlots / 2 < 0) {
				drawX = widthTextWSlots / 2;
			}
			if (drawX + widthTextWSlots / 2 > main.GameCanvas.screenWidth) {
				drawX = main.GameCanvas.screenWidth - widthTextWSlots / 2;
			}
			BitmapFont.drawShadowText(g, slots[selectedIndex].bet.label, drawX, slotPositions[selectedIndex].y - slots[selectedIndex].bet.imageHeight, 0xffff00, 0, 3);
		}
	}

	public final void setSlots(TableSeat[] newSlots) {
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

		resetSelection();
		centerCommand = menuButton;

		if (localPlayer != null) {
			leftCommand = friendsButton;
			centerCommand = null;
			rightCommand = homeButton;
		}
		GameDataStore.getInstance();
		amountA = GameDataStore.countEntriesById(67, GameDataStore.getInstance().typeThreeItems);
		GameDataStore.getInstance();
		amountB = GameDataStore.countEntriesById(68, GameDataStore.getInstance().typeThreeItems);
	}

	private void resetSelection() {
		leftCommand = operateMenuButton;
		rightCommand = exitButton;
		pendingLevel = -1;
		pendingValue = -1;
		dragSource = -1;
		moveMode = 0;
		showInfo = false;
	}

	public final void updateAll() {
		for (int i = 0; i < slotCount; i++) {
			if (slots[i].id >= 0) {
				slots[i].updateChips(slotPositions[i].x, slotPositions[i].y);
			}
		}
		super.updateAll();
	}

	public final void handleInput() {

		GardenScreen2 garden = this;

		if (main.GameCanvas.pointerJustReleased) {
			int itemHeight = Assets.instance.treeFrames[0].getHeight() + 10;
			int rowCount = garden.slotCount / garden.columnCount;
			int grid = LevelScreen.cellSize;
			int slot = 0;

			slotSearch: for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < garden.columnCount; j++) {
					if (main.GameCanvas.isPointerInRect(garden.slotPositions[slot].x
							- grid / 2, garden.slotPositions[slot].y
							- itemHeight / 2, grid, itemHeight)) {
						if (garden.moveMode != 0) {
							if (garden.slots[slot].id == -1)
								garden.moveSelectionTo(slot);
							else if (garden.selectedIndex == (slot)
									&& garden.leftCommand != null) {
								garden.leftCommand.target.perform();
							}
						} else {
							if (garden.selectedIndex == (slot)
									&& garden.leftCommand != null) {
								garden.leftCommand.target.perform();
							}
							garden.selectIndex(slot);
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
		super.handleInput();
	}

	private void moveSelectionTo(int targetSlot) {
		if (targetSlot < 0 || targetSlot >= slotCount)
			return;
		if (selectedIndex == targetSlot)
			return;
		if (slots[targetSlot].id >= 0)
			return;
		moveCard(selectedIndex, targetSlot);
		selectIndex(targetSlot);
	}

	private void moveCard(int fromSlot, int toSlot) {
		slots[toSlot] = new TableSeat(slots[fromSlot].id,
				slots[fromSlot].bet.id);
		if (slots[fromSlot].bet.id != -1) {
			Crop crop = slots[toSlot].bet;
			int stat1 = slots[fromSlot].bet.stat1;
			int stat2 = slots[fromSlot].bet.stat2;
			int stat3 = slots[fromSlot].bet.stat3;
			int stat4 = slots[fromSlot].bet.stat4;
			int plantSeconds = stat3;
			int grown = stat2;
			int level = stat1;
			Crop cropRef = crop;
			crop.state = -50;
			cropRef.stat1 = level;
			cropRef.stat2 = grown;
			cropRef.stat3 = plantSeconds;
			cropRef.stat4 = stat4;
			cropRef.label = new StringBuffer(String.valueOf(cropRef.info.title))
					.append(" cấp ").append(grown).toString();
		}
		slots[fromSlot].clear();
		slots[toSlot].selected = true;
		slots[fromSlot].selected = false;
	}

	private int findFreeSlot() {
		for (int i = 0; i < slotCount; i++) {
			if (slots[i].id == -1 || slots[i].selected)
				return i;
		}
		return -1;
	}

	public final void swapCard(int slotA, int slotB) {
		slots[selectedIndex].selected = false;
		if (slotA == dragSource && selectedIndex == slotB) {
			dragSource = -1;
			moveMode = 0;
			selectIndex(selectedIndex);
		} else {

			moveCard(slotA, slotB);
			slots[slotB].selected = false;
		}
		resetSelection();
	}

	public final void placeCard(short cardId, short itemId) {
		if (itemId == -1) {
			slots[cardId].id = -1;
		} else {
			slots[cardId] = new TableSeat(itemId);
			GameDataStore.getInstance().addGuardItem(1, itemId, -1);
		}
		selectIndex(selectedIndex);
	}

	public final void applyCard(short targetCardId, short sourceItemId,
			short cropId) {
		TableSeat targetSlot = slots[targetCardId];
		if (sourceItemId == -1) {
			ItemEffect effect = new ItemEffect();
			effect.init(0, slotPositions[targetCardId].x - 10,
					slotPositions[targetCardId].y - 20);
			targetSlot.resetBet();
		} else {

			GameDataStore.getInstance().addGuardItem(0, sourceItemId, -1);
			PlantInfo plant = GameDataStore.getInstance().getFlower(sourceItemId);
			targetSlot.setMove(plant, (short) 0);
			targetSlot.bet.state = -50;
			slots[targetCardId].bet.stat3 = plant.maxHp
					+ slots[targetCardId].cardInfo.level;
			slots[targetCardId].bet.stat4 = cropId;
		}
	}

	public final void setCardInfo(short cardId, short param1, int param2,
			int param3, int param4) {
		slots[cardId].bet.stat1 = param1;
		reduceAmount(param1, 1);
		slots[cardId].bet.stat3 = param2;
		slots[cardId].bet.stat4 = param3;
		slots[cardId].bet.stat2 = param4;
		slots[cardId].bet.label = new StringBuffer(
				String.valueOf(slots[cardId].bet.info.title)).append(" cấp ")
				.append(slots[cardId].bet.stat2).toString();
	}

	public static void notifyPurchase(byte kind, short id, short amount,
			byte currency, int price) {
		sendPlantAction(kind, id, amount, currency, price);
	}

	public static void reduceAmount(int itemId, int delta) {
		if (itemId == 67)
			amountA -= delta;
		if (itemId == 68)
			amountB -= delta;
	}

	public static void sendCardUse(short cardId, short targetPos, short type,
			int cardType, short quantity) {
		SkyGardenMidlet.playerData.addDelta(cardType, type);
		GameDataStore.getInstance().addGuardItem(cardId, targetPos,
				-quantity);
	}

	public final void clearPendingSlot() {
		for (int i = 0; i < slotCount; i++) {
			if (slots[i].id == -2) {
				slots[i].id = -1;
				return;
			}
		}
	}

	public final void onUpgradeResult(short cardId, boolean success,
			short newLevel, int param3, int param4) {
		GardenScreen4.applyUpgrade(cardId, success, newLevel, slots,
				slotPositions[cardId].x, slotPositions[cardId].y);
		if (!success) {
			main.GameCanvas.showMessage("Nâng cấp thất bại, chúc bạn may mắn lần sau!");
		}
		SkyGardenMidlet.playerData.subtractDelta(param4, param3);
	}

	protected final void onStore() {
		if (selectedIndex >= slotCount || slots[selectedIndex].id < 0)
			return;
		GameDataStore.getInstance().addGuardItem(1,
				slots[selectedIndex].id, 1);
		PacketSender.getInstance().sendShortPairK(selectedIndex,
				-1);
	}

	protected final void onMove() {
		if (selectedIndex >= slotCount || slots[selectedIndex].id < 0)
			return;
		moveMode = 1;
		dragSource = selectedIndex;
		slots[dragSource].selected = true;
		GardenScreen2 garden = this;
		garden.leftCommand = garden.setButton;
		garden.rightCommand = garden.backButton;
	}

	protected final void onStoreOpen(int category) {
		pendingLevel = category;
		PacketSender.getInstance().sendShortPairK(selectedIndex,
				pendingLevel);
	}

	protected final void onSelectCategory(int itemId) {
		PacketSender.getInstance().sendShortPairJ(selectedIndex,
				itemId);
		pendingValue = itemId;
	}

	protected final void onHome() {
		localPlayer = null;
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendIntU(SkyGardenMidlet.playerData.id);
	}

	protected final void onFriends() {
		main.GameCanvas.showInfoDialog("Xin chờ");
		PacketSender.getInstance().sendByteOptString(0, "");
	}

	protected final void onUpgrade() {
		PacketSender.getInstance().sendByteShortOptByte(0,
				selectedIndex, -1);
	}

	static TextItem createLevelButton(GardenScreen2 garden, String label,
			int level) {
		int level2 = level;
		String label2 = label;
		GardenScreen2 garden2 = garden;
		return new IndexedButton(garden2, label2, new WaitThenRequestAction(
				garden2, level2), level2);
	}

	static TextItem createCardButton(GardenScreen2 garden,
			ToyEntry itemEntry) {
		ToyEntry itemEntry2 = itemEntry;
		GardenScreen2 garden2 = garden;
		return new CardButton(garden2, itemEntry2.content.title,
				new ApplyCardAction(garden2, itemEntry2), itemEntry2);
	}

	static void resetFrom(GardenScreen2 garden) {
		garden.resetSelection();
	}
}
