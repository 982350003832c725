/*
 * Routes each incoming server packet, by its type code, to code that reads the packet's fields one
 * after another through packet.input(). The results go into the screens (farm, love garden, guard,
 * friend, list and inbox), the shared GameDataStore and the global player in SkyGardenMidlet.
 * Helper readers such as readItems, readSeats, loadGarden and the catalog loaders each consume one
 * fixed sub-layout, so every sequence of reads must match the server's byte order exactly or all
 * later fields shift. Packet types the switch does not handle go to fallbackHandler when one is
 * set. An IOException from any read stops that packet and is printed, but state already applied by
 * earlier reads stays in place.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * Serves as the one MessageListener for the main game. It is also passed as the outer object to
 * the many small action objects that dialogs and menus run later.
 */
public final class MainMessageHandler implements MessageListener {
   /**
    * Created by getInstance on its first call and reused by every later call.
    */
   private static MainMessageHandler instance = null;
   /**
    * Receives every packet whose type has no case in onPacket; while it is null, such packets are
    * dropped without reading.
    */
   public MessageHandler fallbackHandler;
   /**
    * Set only while handling a daily-missions packet (-40) and passed straight to
    * showDailyMissions.
    */
   private int dailyTaskPrice;

   /**
    * Lazily creates the shared handler on first use; later calls return that same object.
    */
   public static MainMessageHandler getInstance() {
      if(instance == null) {
         instance = new MainMessageHandler();
      }

      return instance;
   }

   /**
    * Each case reads its own fields and returns, so nothing falls through between cases. Values
    * are assigned to screens as they are read, so a read that fails midway leaves earlier
    * assignments applied.
    */
   public final void onPacket(Packet packet) {
      try {

         switch(packet.type) {

         // The heart amount is present only when the leading boolean is true; when it is false,
         // nothing further is read.
         case -119:
            if(packet.input().readBoolean()) {
               LoveGardenScreen.getInstance().addHearts(packet.input().readInt());
            }

            return;
         // The visibility flag is stored before refreshMenu so the refreshed menu reflects the new
         // value.
         case -116:
            LoveGardenScreen.getInstance().menuVisible = packet.input().readBoolean();
            LoveGardenScreen.getInstance().refreshMenu();
            return;
         // Each entry is a Player[2] pair: two short player records, then an int score that is
         // stored on the second player only.
         case -115: {
            int friendCount = packet.input().readInt();
            Vector friends = new Vector();

            for(int i = 0; i < friendCount; ++i) {
               Player[] pair = new Player[2];
               pair[0] = readPlayerInfo(packet);
               pair[1] = readPlayerInfo(packet);
               pair[1].score = packet.input().readInt();
               friends.addElement(pair);
            }

            // While a friend search is pending and FriendScreen is on display, this first list is
            // the search result. The random section is then never read, and the flag is cleared so
            // the next packet of this type is treated as a full load.
            if(FriendScreen.searchPending && GameCanvas.currentScreen instanceof FriendScreen) {
               FriendScreen.searchPending = false;
               FriendScreen.getInstance().onSearchResult(friends);
               return;
            }

            // The second section has the same pair layout as the first and fills the random group.
            int randomCount = packet.input().readInt();
            Vector randoms = new Vector();

            for(int i = 0; i < randomCount; ++i) {
               Player[] pair = new Player[2];
               pair[0] = readPlayerInfo(packet);
               pair[1] = readPlayerInfo(packet);
               pair[1].score = packet.input().readInt();
               randoms.addElement(pair);
            }

            // Three groups are loaded, and the third is always empty here; beginSearch gets three
            // matching tab labels and mode 1, and endWait then clears the waiting state.
            FriendScreen.getInstance().loadGroups(new Vector[]{friends, randoms, new Vector()});
            FriendScreen.getInstance().beginSearch(new String[]{"Bạn bè", "Ngẫu nhiên", "Khác"}, (byte)1);
            GameCanvas.endWait();
            return;
         }
         // The leading byte chooses the counter: 0 adds the int to loyalty, and any other value
         // adds it to favour. Both are increments, so a negative int lowers the total.
         case -114:
            if(packet.input().readByte() == 0) {
               LoveGardenScreen.getInstance().loyalty += packet.input().readInt();
               return;
            }

            LoveGardenScreen.getInstance().favour += packet.input().readInt();
            return;
         // A byte of 0 picks the first title and any other value picks the second; the pair list
         // that follows uses the same layout as packet -115.
         case -113: {
            String title = packet.input().readByte() == 0 ? "Chung thủy" : "Yêu thích";
            int pairCount = packet.input().readInt();
            Vector pairs = new Vector();

            for(int i = 0; i < pairCount; ++i) {
               Player[] pair = new Player[2];
               pair[0] = readPlayerInfo(packet);
               pair[1] = readPlayerInfo(packet);
               pair[1].score = packet.input().readInt();
               pairs.addElement(pair);
            }

            // Items are set before setup so the list screen opens with the new pairs; its two
            // commands open the couples menu and couple chat.
            MessageListScreen.getInstance().setItems(pairs);
            MessageListScreen.getInstance().setup(title, new TextItem("Menu", new CouplesMenuAction(this)), new TextItem("Chat", new CoupleChatAction(this)), null);
            return;
         }
         // The partner-left handling runs only when the id is not the local player, the love
         // garden is the current screen, and it is not already exiting. The local player's own
         // departure is therefore ignored.
         case -112: {
            int playerId = packet.input().readInt();
            if(playerId != SkyGardenMidlet.playerData.id && GameCanvas.currentScreen instanceof LoveGardenScreen && !LoveGardenScreen.getInstance().exiting) {
               LoveGardenScreen.getInstance().onPartnerLeft();
            }

            return;
         }
         // The action byte picks one of three forms: -1 sets the married flag directly, 1 is the
         // answer to a proposal this player sent, and any other value is an incoming proposal.
         case -111: {
            byte action = packet.input().readByte();
            if(action == -1) {
               LoveGardenScreen.married = packet.input().readBoolean();
               return;
            } else if(action == 1) {
               String partnerName = packet.input().readUTF();
               // The flag is reset first, so it ends up true only when the answer boolean says the
               // proposal was accepted.
               LoveGardenScreen.married = false;
               if(packet.input().readBoolean()) {
                  LoveGardenScreen.married = true;
                  GameCanvas.showMessage("Chúc mừng bạn, " + partnerName + " đã chấp nhận lời cầu hôn của bạn. Bây giờ bạn có thể chăm sóc khu vườn tình yêu của mình");
                  return;
               }

               GameCanvas.showMessage("Rất tiếc, " + partnerName + " đã từ chối lời cầu hôn của bạn.");
               return;
            } else {
               // The proposer record carries only the id and name from the packet; level and both
               // reward slots are zeroed and the record is marked online.
               Player proposer = new Player();
               proposer.id = packet.input().readInt();
               proposer.fullName = packet.input().readUTF();
               proposer.setShortName(proposer.fullName);
               proposer.level = 0;
               proposer.rewards[0] = 0;
               proposer.rewards[1] = 0;
               proposer.online = true;
               // When an inbox list already exists for this id, the packet is ignored. A repeated
               // proposal therefore adds no second tab and no second dialog.
               if(Inbox.getInstance().findList(proposer.id) != null) {
                  return;
               }

               String proposerName = proposer.fullName;
               // The inbox tab holds yes and no commands whose actions are keyed by the proposer's
               // name; the closing false is passed through to MessageList unchanged.
               MessageList dialog = new MessageList("Kết hôn", "", proposer.id, new TextItem("Có", new ConfirmMarriageAction(this, proposerName)), new TextItem("Không", new DeclineMarriageAction(this, proposerName)), false);
               Inbox.getInstance().addTab(dialog);
               String text = " muốn kết hôn với bạn";
               dialog.addMessage(text, proposer.fullName, 1);
               // The badge count grows only when the inbox is not the screen the player is already
               // looking at.
               if(GameCanvas.currentScreen != Inbox.getInstance()) {
                  ++Screen.notificationCount;
               }

               // The same two choices are also shown at once in an options dialog, so the player
               // can answer without opening the inbox.
               Vector options = new Vector();
               options.addElement(new TextItem("Có", new AcceptMarriagePromptAction(this, proposerName)));
               options.addElement(new TextItem("Không", new DeclineMarriagePromptAction(this, proposerName)));
               GameCanvas.showOptionsDialog(proposerName + text, options);
               return;
            }
         }
         // A mode of 1 opens the chat and starts the tick counter at 0; a mode of 2 closes it and
         // parks the counter at -1; any other mode carries the full love-garden state.
         case -110: {
            byte mode = packet.input().readByte();
            if(mode == 1) {
               LoveGardenScreen.getInstance().chatOpen = true;
               LoveGardenScreen.tickCounter = 0;
               return;
            } else if(mode == 2) {
               LoveGardenScreen.getInstance().chatOpen = false;
               LoveGardenScreen.tickCounter = -1;
               return;
            } else {
               // Both slots are cleared first because the loop below fills player1 before player2
               // and relies on null to know which slot is free.
               LoveGardenScreen.getInstance().player1 = null;
               LoveGardenScreen.getInstance().player2 = null;

               // Exactly two records are read, and the local player's record is skipped. For
               // records [local, partner] player1 is the partner and player2 stays null; for two
               // other players A and B, player1 is A and player2 is B.
               for(int i = 0; i < 2; ++i) {
                  Player player = new Player();
                  player.id = packet.input().readInt();
                  player.title = packet.input().readUTF();
                  player.level = packet.input().readInt();
                  player.rewards[0] = packet.input().readInt();
                  // The second reward slot is set to -1 for these records, not read from the
                  // packet.
                  player.rewards[1] = -1;
                  player.setAvatarId(packet.input().readInt());
                  if(player.id != SkyGardenMidlet.playerData.id) {
                     if(LoveGardenScreen.getInstance().player1 == null) {
                        LoveGardenScreen.getInstance().player1 = player;
                     } else {
                        LoveGardenScreen.getInstance().player2 = player;
                     }
                  }
               }

               // The counters and the two selection bytes follow both player records in this fixed
               // order.
               LoveGardenScreen.getInstance().loyalty = packet.input().readInt();
               LoveGardenScreen.getInstance().favour = packet.input().readInt();
               LoveGardenScreen.getInstance().hearts = packet.input().readInt();
               LoveGardenScreen.getInstance().selectedIndex = packet.input().readByte();
               LoveGardenScreen.getInstance().selectedSlot = packet.input().readByte();
               // When player2 is null, the local player is part of the couple and the garden is
               // loaded under the local id, so loadGarden also reads the owner-only sections.
               // Otherwise player1's id is used and those sections are skipped, which matches a
               // packet that leaves them out.
               if(LoveGardenScreen.getInstance().player2 == null) {
                  this.loadGarden(SkyGardenMidlet.playerData.id, packet, true);
               } else {
                  this.loadGarden(LoveGardenScreen.getInstance().player1.id, packet, true);
               }

               // The screen is rebuilt from the new state before the waiting indicator is removed.
               GardenScreen.reloadScreen();
               GameCanvas.endWait();
               return;
            }
         }
         case -109:
            GameDataStore.clearAllStores();
            return;
         // A true boolean means an event update: the sound flag becomes true exactly when
         // eventType is 0 or more, and particles are respawned only when that flag actually
         // changed.
         case -108:
            if(packet.input().readBoolean()) {
               GameDataStore.getInstance().eventType = packet.input().readByte();
               boolean wasEnabled = SkyGardenMidlet.soundEnabled;
               SkyGardenMidlet.soundEnabled = GameDataStore.getInstance().eventType >= 0;
               if(wasEnabled != SkyGardenMidlet.soundEnabled) {
                  Particle.spawnParticles(SkyGardenMidlet.soundEnabled);
               }

               byte eventState;
               // A result of 2 plays the stored music at once; 0 or 1 chooses which question to
               // ask, and any other value reaches the confirm dialog with an empty question.
               if((eventState = GameDataStore.getInstance().loadEventMusic()) == 2) {
                  playMusic();
                  return;
               }

               String question = "";
               if(eventState == 0) {
                  question = "Bạn có muốn lấy nhạc cho game?";
               } else if(eventState == 1) {
                  question = "Bạn có muốn lấy nhạc mới cho game?";
               }

               GameCanvas.showConfirmDialog(question, new GetMusicAction(this));
               return;
            } else {
               // A false boolean carries the music bytes themselves. A length of 0 or less stores
               // nothing; otherwise the bytes replace eventMusic, are played, and are then saved.
               short length;
               if((length = packet.input().readShort()) > 0) {
                  byte[] data = new byte[length];
                  packet.input().read(data, 0, length);
                  GameDataStore.getInstance().eventMusic = data;
                  playMusic();
                  GameDataStore.getInstance().saveEventMusic();
                  return;
               }

               return;
            }
         // The spin-board request is sent before the free-spin count is read and shown in an OK
         // dialog.
         case -107:
            PacketSender.getInstance().sendSpinBoardRequest();
            SpinScreen.freeSpins = packet.input().readInt();
            GameCanvas.showOkDialog("Bạn có " + SpinScreen.freeSpins + " lần quay số miễn phí", new FreeSpinAction(this));
            return;
         // Only subtype 0 is handled, as a confirm dialog with server text; other subtypes return
         // without reading further.
         case -103:
            switch(packet.input().readByte()) {
            case 0:
               GameCanvas.showConfirmDialog(packet.input().readUTF(), new AcceptTimedEventAction(this));
               return;
            default:
               return;
            }
         // The true flag routes the upgrade to the guard screen; packet -24 passes false for the
         // farm or love garden.
         case -95:
            this.handleUpgrade(packet, true);
            return;
         // A leading 0 means a fresh load of two player lists and a switch to search mode 2; any
         // other value is a single search-result list. readPlayerList also sets the farm screen's
         // listType to 3 as a side effect.
         case -94:
            if(packet.input().readByte() == 0) {
               FriendScreen.getInstance().loadGroups(new Vector[]{readPlayerList(packet), readPlayerList(packet), new Vector()});
               FriendScreen.getInstance().beginSearch(new String[]{"Bạn bè", "Ngẫu nhiên", "Khác"}, (byte)2);
            } else {
               FriendScreen.getInstance().onSearchResult(readPlayerList(packet));
            }

            GameCanvas.endWait();
            return;
         case -93:
            LevelScreen.getInstance().load(packet);
            LevelScreen.getInstance().show();
            return;
         // The wire order is quantity, kind, id, currency, price, but applySale takes quantity
         // last, so the locals are reordered in the call.
         case -91: {
            short quantity = packet.input().readShort();
            short kind = packet.input().readShort();
            short id = packet.input().readShort();
            short currency = packet.input().readShort();
            int price = packet.input().readInt();
            // getInstance runs before the static applySale call; its return value is not kept.
            GuardScreen.getInstance();
            GuardScreen.applySale(kind, id, currency, price, quantity);
            return;
         }
         // The bytes are read one at a time into an array of exactly the sent length. The popup
         // title comes from the list screen's selected item, so a selection must exist there when
         // this packet arrives.
         case -90: {
            short length = packet.input().readShort();
            byte[] data = new byte[length];

            for(int i = 0; i < length; ++i) {
               data[i] = packet.input().readByte();
            }

            GiftPopup.getInstance().setData(data);
            GiftPopup.getInstance().show(MessageListScreen.getInstance().getSelectedItem().title, null, new TextItem("Mua", new ConfirmGiftExchangeAction(this)), new TextItem("Quay lại", new ClosePanelAction(this)));
            GameCanvas.endWait();
            return;
         }
         // Three cost entries of the same kind are removed by adding their amounts as negatives;
         // then exactly one gift item of the given kind and id is added.
         case -89: {
            short kind = packet.input().readShort();

            for(int i = 0; i < 3; ++i) {
               short itemId = packet.input().readShort();
               int amount = packet.input().readInt();
               GameDataStore.getInstance().addItem(kind, itemId, -amount, true);
            }

            short giftKind = packet.input().readShort();
            int giftId = packet.input().readInt();
            GameDataStore.getInstance().addItem(giftKind, giftId, 1, true);
            GameCanvas.showMessage("Đổi quà tặng thành công. Vui lòng gọi 19000000 để lấy quà");
            return;
         }
         case -88:
            // Java evaluates arguments left to right, so the three shorts reach plantFlower in
            // wire order.
            GuardScreen.getInstance().plantFlower(packet.input().readShort(), packet.input().readShort(), packet.input().readShort());
            return;
         case -87:
            MessageListScreen.getInstance().setItems(readPlayerList(packet));
            MessageListScreen.getInstance().setup("Chiến binh huyền thoại", null, null, new TextItem("Đóng", new CloseWarriorListAction(this)));
            GameCanvas.endWait();
            return;
         case -86:
            GuardScreen.getInstance();
            // The layout is byte, short, short, byte, int, read in argument order.
            GuardScreen.notifyPurchase(packet.input().readByte(), packet.input().readShort(), packet.input().readShort(), packet.input().readByte(), packet.input().readInt());
            return;
         case -85:
            GuardScreen.getInstance().endMove(packet.input().readShort(), packet.input().readShort());
            return;
         case -84:
            GuardScreen.getInstance().placePot(packet.input().readShort(), packet.input().readShort());
            return;
         // A byte of 0 asks the player to confirm with server text. Any other value means the
         // expansion is done: the pending slot is cleared and the int cost is taken from currency
         // 1.
         case -83:
            if(packet.input().readByte() == 0) {
               GameCanvas.showConfirmDialog(packet.input().readUTF(), new ConfirmExpandLandAction(this));
               return;
            }

            GuardScreen.getInstance().clearPendingSlot();
            SkyGardenMidlet.playerData.subtractDelta(packet.input().readInt(), 1);
            return;
         // The seat array, the item list and the coin total are read in this order; the items are
         // sorted into the guard store before the screen is shown.
         case -82: {
            Pot[] seats = readSeats(packet);
            Vector items = readItems(packet);
            GameDataStore.getInstance().sortGuardItems(items);
            GuardScreen.totalCoins = packet.input().readInt();
            GuardScreen.getInstance().setSlots(seats);
            GuardScreen.getInstance().show();
            GameCanvas.endWait();
            return;
         }
         case -81:
            GuardScreen.getInstance().applyStone(packet.input().readShort(), packet.input().readShort(), packet.input().readInt(), packet.input().readInt(), packet.input().readShort());
            return;
         case -80:
            handleItemReward(packet, true);
            return;
         case -78:
            // The leading boolean is read only to move past it.
            packet.input().readBoolean();
            GameCanvas.showConfirmDialog(packet.input().readUTF(), new ConfirmCloudInfraAction(this));
            return;
         case -77:
            handlePopup(packet);
            return;
         case -76:
            handleSpinBoard(packet);
            return;
         case -74: {
            String url = packet.input().readUTF();
            FarmScreen.getInstance().openUrl(url);
            return;
         }
         case -71: {
            // Each image arrives with its index, version and a short-length byte array, and is
            // stored at once in the big-image cache.
            CachedImage image = new CachedImage();
            image.index = packet.input().readShort();
            image.version = packet.input().readShort();
            short length = packet.input().readShort();
            image.imageBytes = new byte[length];

            for(int i = 0; i < length; ++i) {
               image.imageBytes[i] = packet.input().readByte();
            }

            GameDataStore.getInstance().saveBigImage(image);
            return;
         }
         case -70: {
            // The count is a signed byte, so a value of 128 or more reads as negative and the loop
            // does not run.
            byte count = packet.input().readByte();
            Vector images = new Vector();

            for(int i = 0; i < count; ++i) {
               CachedImage image = new CachedImage();
               image.index = packet.input().readShort();
               image.version = packet.input().readShort();
               images.addElement(image);
            }

            // Only index and version pairs are sent here; the store decides from them what to
            // load.
            GameDataStore.getInstance().loadBigImages(images);
            return;
         }
         case -68: {
            String line = packet.input().readUTF();
            GameCanvas.instance.showMarquee(line);
            return;
         }
         case -67: {
            // Pages 3 and 4 install a game-specific handler before anything is requested. Page 0
            // then asks for the player's own garden with pendingType reset to 0, and every other
            // page asks for the room list.
            byte page = packet.input().readByte();
            switch(page) {
            case 3:
               TienLenMessageHandler.install();
               break;
            case 4:
               PhomMessageHandler.install();
               break;
            default:
               break;
            }

            if(page == 0) {
               GardenScreen.pendingType = 0;
               PacketSender.getInstance().sendGardenRequest(SkyGardenMidlet.playerData.id);
            } else {
               PacketSender.getInstance().sendRoomListRequest();
            }

            // The page index is stored after the request has been sent.
            FarmScreen.pageIndex = page;
            return;
         }
         case -66: {
            // A true boolean means the player lacked Dina, so only the message is shown and
            // nothing more is read. Otherwise a negative cost is clamped to 0 before it is taken
            // from currency 1, so -5 becomes 0 and 30 stays 30.
            if(packet.input().readBoolean()) {
               GameCanvas.showMessage("Bạn không đủ Dina để lượm tiền toàn bộ");
               return;
            }

            int cost;
            if((cost = packet.input().readInt()) < 0) {
               cost = 0;
            }

            SkyGardenMidlet.playerData.subtractDelta(cost, 1);
            return;
         }
         case -65: {
            // Same layout and clamping as the collect-all case above; on success the watering is
            // applied as well.
            if(packet.input().readBoolean()) {
               GameCanvas.showMessage("Bạn không đủ Dina để tưới nước toàn bộ");
               return;
            }

            int cost;
            if((cost = packet.input().readInt()) < 0) {
               cost = 0;
            }

            // World type 0 is the farm; every other world type waters the love garden.
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().waterAll();
            } else {
               LoveGardenScreen.getInstance().waterAll();
            }

            SkyGardenMidlet.playerData.subtractDelta(cost, 1);
            return;
         }
         case -64: {
            // Same layout as the two cases above; only the cost is applied here.
            if(packet.input().readBoolean()) {
               GameCanvas.showMessage("Bạn không đủ Dina để thu hoạch toàn bộ");
               return;
            }

            int cost;
            if((cost = packet.input().readInt()) < 0) {
               cost = 0;
            }

            SkyGardenMidlet.playerData.subtractDelta(cost, 1);
            return;
         }
         case -63: {
            // Same layout and reordering as packet -91, but the result goes to the farm screen's
            // sale handler.
            short quantity = packet.input().readShort();
            short kind = packet.input().readShort();
            short id = packet.input().readShort();
            short currency = packet.input().readShort();
            int price = packet.input().readInt();
            FarmScreen.onSold(kind, id, currency, price, quantity);
            return;
         }
         case -61:
            handleItemReward(packet, false);
            return;
         case -60: {
            // A gift sent to a friend: friend id, item kind, item id and amount, passed on in that
            // order.
            int friendId = packet.input().readInt();
            short kind = packet.input().readShort();
            short id = packet.input().readShort();
            int amount = packet.input().readInt();
            FarmScreen.onGiftSent(friendId, kind, id, amount);
            return;
         }
         case -53:
            // A byte of 0 means the update failed; otherwise label, status, tag and gender are
            // read, and one trailing byte is read only to move past it.
            if(packet.input().readByte() == 0) {
               GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
               return;
            } else {
               SkyGardenMidlet.playerData.label = packet.input().readUTF();
               SkyGardenMidlet.playerData.status = packet.input().readUTF();
               SkyGardenMidlet.playerData.tag = packet.input().readUTF();
               SkyGardenMidlet.playerData.gender = packet.input().readByte();
               packet.input().readByte();
               GameCanvas.showMessage("Thông tin cá nhân của bạn đã được cập nhật");
               return;
            }
         case -52: {
            // The list type picks the view. Values below 100 are rankings, exactly 200 is the
            // winner list, and any other value of 100 or more shows top players, so 150 goes to
            // showTopPlayers.
            short listType = packet.input().readShort();
            short count = packet.input().readShort();
            // The wait ends before the list is parsed; showWinnerList calls endWait again, which
            // follows the same path.
            GameCanvas.endWait();
            if(listType < 100) {
               loadRanking(packet, listType, count);
               return;
            }

            if(listType == 200) {
               showWinnerList(packet, count);
               return;
            }

            showTopPlayers(packet, count);
            return;
         }
         case -50:
            GameCanvas.showMessage(packet.input().readUTF());
            return;
         case -49: {
            int playerId = packet.input().readInt();
            // The profile fields are read and applied only when the id is the local player; for
            // anyone else the rest of the packet is left unread.
            if(SkyGardenMidlet.playerData.id == playerId) {
               SkyGardenMidlet.playerData.label = packet.input().readUTF();
               SkyGardenMidlet.playerData.status = packet.input().readUTF();
               SkyGardenMidlet.playerData.tag = packet.input().readUTF();
               SkyGardenMidlet.playerData.gender = packet.input().readByte();
               SkyGardenMidlet.playerData.isBusy = true;
               // The updated player is also written to the saved profile after isBusy is set.
               SavedProfile.getInstance().update(SkyGardenMidlet.playerData);
            }

            return;
         }
         case -47:
            this.handlePrompt(packet);
            return;
         case -46:
            this.loadMenuItems(packet);
            return;
         case -45: {
            String message = packet.input().readUTF();
            String target = packet.input().readUTF();
            // The second string is carried by the confirm action and used only when the player
            // accepts.
            GameCanvas.showConfirmDialog(message, new UrlOpenAction(this, target));
            return;
         }
         // Two packet types share this quest-result layout: ids and progress as shorts, an int
         // reward, then a short-counted list of reward items.
         case -42:
         case -9: {
            short questId = packet.input().readShort();
            short progress = packet.input().readShort();
            short goal = packet.input().readShort();
            short state = packet.input().readShort();
            int reward = packet.input().readInt();
            short count = packet.input().readShort();
            Vector rewards = new Vector();

            for(int i = 0; i < count; ++i) {
               byte kind = packet.input().readByte();
               short itemId = packet.input().readShort();
               Hint item;
               // The kind byte picks the entry class. Kind 8 and unknown kinds become a plain
               // Hint; writing default before case 8 does not change which label matches.
               switch(kind) {
               case 0:
                  item = new Crop(itemId);
                  break;
               case 1:
                  item = new Pot(itemId);
                  break;
               case 2:
                  item = new Fish(itemId);
                  break;
               case 3:
                  item = new ToyEntry(itemId);
                  break;
               case 4:
                  item = new WormEntry(itemId);
                  break;
               case 5:
                  item = new FertilizerListEntry(itemId);
                  break;
               case 7:
                  item = new AvatarEntry(itemId);
                  break;
               default:
                  item = new Hint();
                  break;
               case 8:
                  item = new Hint();
                  break;
               }

               // Unlike readItems, the id is assigned here and every entry is kept whatever its
               // id.
               item.kind = kind;
               item.id = itemId;
               item.quantity = packet.input().readShort();
               rewards.addElement(item);
            }

            FarmScreen.getInstance().showQuestResult(questId, progress, goal, state, rewards, reward);
            return;
         }
         case -41: {
            // The leading short is read only to move past it.
            packet.input().readShort();
            int done = packet.input().readInt();
            int total = packet.input().readInt();
            FarmScreen.getInstance().showTaskDone(done, total);
            return;
         }
         case -40: {
            byte missionState;
            // A state of -1 means there are no missions: nothing else is read, and the screen gets
            // zeros and nulls.
            if((missionState = packet.input().readByte()) != -1) {
               int gold = packet.input().readInt();
               int dina = packet.input().readInt();
               int exp = packet.input().readInt();
               int value4 = packet.input().readInt();
               int value5 = packet.input().readInt();
               Vector items = readItems(packet);
               boolean finished = packet.input().readBoolean();
               short rowCount = packet.input().readShort();
               Vector rows = new Vector();

               // Each row is kind, title, current count and a string that applyData parses, in
               // that order.
               for(int i = 0; i < rowCount; ++i) {
                  RewardRow row = new RewardRow();
                  row.kind = packet.input().readByte();
                  row.title = packet.input().readUTF();
                  row.currentCount = packet.input().readShort();
                  row.applyData(packet.input().readUTF());
                  rows.addElement(row);
               }

               // The value read here is always replaced by 5.
               try {
                  // Any Throwable is caught here, so a packet that ends before this int still
                  // shows the missions.
                  this.dailyTaskPrice = packet.input().readInt();
               } catch (Throwable ignored) {
               } finally {
                  this.dailyTaskPrice = 5;
               }

               FarmScreen.getInstance().showDailyMissions(missionState, gold, dina, exp, value4, value5, items, finished, rows, this.dailyTaskPrice);
               return;
            }

            FarmScreen.getInstance().showDailyMissions(missionState, 0, 0, 0, 0, 0, null, false, null, 0);
            return;
         }
         case -39: {
            // Each diary line is wrapped in a plain Hint that has only a title.
            short count = packet.input().readShort();
            Vector entries = new Vector();

            for(int i = 0; i < count; ++i) {
               Hint entry = new Hint();
               entry.title = packet.input().readUTF();
               entries.addElement(entry);
            }

            FarmScreen.showDiary(entries);
            return;
         }
         case -38: {
            String message = packet.input().readUTF();
            // Server notices are added under sender id -9999 with the name Admin and also raise
            // the badge count.
            Inbox.getInstance().addChatLine(-9999, "Admin", message, "");
            ++Screen.notificationCount;
            return;
         }
         case -37: {
            // The stat type is 1-based: 1 maps to rewards index 0 and 2 to index 1.
            byte statType = packet.input().readByte();
            int amount = packet.input().readInt();
            String message = packet.input().readUTF();
            // At a game table the amount is added to the table score and straight into the rewards
            // array; on any other screen it goes through addDelta.
            if(GameCanvas.currentScreen instanceof GameTable) {
               MessageHandler.screen.addScore(amount, statType - 1);
               SkyGardenMidlet.playerData.rewards[statType - 1] += amount;
            } else {
               SkyGardenMidlet.playerData.addDelta(amount, statType - 1);
            }

            int color = 16776960;
            int offsetY = 0;
            // Type 2 uses its own color and floats 20 pixels above the screen centre.
            if(statType == 2) {
               color = 65280;
               offsetY = -20;
            }

            FloatText text = new FloatText();
            // Positive amounts get a leading plus; zero shows as "0", and negative numbers already
            // carry their minus sign.
            if(amount > 0) {
               text.show("+" + amount, GameCanvas.centerX, GameCanvas.centerY + offsetY, color, 0);
            } else {
               text.show("" + amount, GameCanvas.centerX, GameCanvas.centerY + offsetY, color, 0);
            }

            Inbox.getInstance().addChatLine(-9999, "Admin", message, "");
            ++Screen.notificationCount;
            return;
         }
         case -36: {
            Vector cards = new Vector();

            // Cards are read until the stream has no bytes left, so this packet has no count
            // field; each card is three strings.
            while(packet.input().available() > 0) {
               LabelCard card = new LabelCard();
               card.label = packet.input().readUTF();
               card.sublabel = packet.input().readUTF();
               card.hint = packet.input().readUTF();
               cards.addElement(card);
            }

            MessageListScreen.getInstance().setItems(cards);
            // The close command is built first because the select action holds on to it.
            TextItem closeCommand = new TextItem("Đóng", new CloseTopUpListAction(this));
            TextItem selectCommand = new TextItem("Chọn", new CardPurchaseAction(this, closeCommand));
            GameCanvas.endWait();
            MessageListScreen.getInstance().setup("Nạp Tiền", null, selectCommand, closeCommand);
            return;
         }
         case -35: {
            short count = packet.input().readShort();
            Vector results = new Vector();

            // Every record is read in full to keep the stream aligned, but only players marked
            // online are kept in the results.
            for(int i = 0; i < count; ++i) {
               Player player = new Player();
               player.id = packet.input().readInt();
               player.title = packet.input().readUTF();
               player.level = packet.input().readInt();
               player.rewards[0] = packet.input().readInt();
               player.rewards[1] = packet.input().readInt();
               player.online = packet.input().readBoolean();
               player.setAvatarId(packet.input().readInt());
               if(player.online) {
                  results.addElement(player);
               }
            }

            FarmScreen.getInstance().showSearchResults(results);
            return;
         }
         case -34: {
            int senderId = packet.input().readInt();
            String sender = packet.input().readUTF();
            String text = packet.input().readUTF();
            String extra = packet.input().readUTF();
            // Unlike most cases here, this one tests for world type 3: only that world sends chat
            // to the love garden, and every other world sends it to the farm.
            if(FarmScreen.worldType != 3) {
               FarmScreen.getInstance().onMessage(senderId, sender, text, extra);
               return;
            }

            LoveGardenScreen.getInstance().onMessage(senderId, sender, text, extra);
            return;
         }
         case -32: {
            // Same duplicate guard as the proposal case, but this request only adds an inbox tab
            // and shows no popup dialog.
            Player requester = new Player();
            requester.id = packet.input().readInt();
            requester.fullName = packet.input().readUTF();
            requester.setShortName(requester.fullName);
            requester.level = packet.input().readInt();
            requester.rewards[0] = packet.input().readInt();
            requester.rewards[1] = packet.input().readInt();
            requester.online = true;
            if(Inbox.getInstance().findList(requester.id) != null) {
               return;
            }

            int requesterId = requester.id;
            MessageList dialog = new MessageList("Kết bạn", "", requester.id, new TextItem("Có", new AcceptFriendRequestAction(this, requesterId)), new TextItem("Không", new DeclineFriendRequestAction(this, requesterId)), false);
            Inbox.getInstance().addTab(dialog);
            dialog.addMessage(" muốn kết bạn với bạn", requester.fullName, 1);
            if(GameCanvas.currentScreen != Inbox.getInstance()) {
               ++Screen.notificationCount;
            }

            return;
         }
         case -30: {
            // This layout carries points and sends the avatar id as a short, where other player
            // records send an int.
            Player friend = new Player();
            friend.id = packet.input().readInt();
            friend.title = packet.input().readUTF();
            friend.setPoints(packet.input().readInt());
            friend.setAvatarId(packet.input().readShort());
            friend.level = packet.input().readInt();
            friend.rewards[0] = packet.input().readInt();
            friend.rewards[1] = packet.input().readInt();
            boolean accepted = packet.input().readBoolean();
            FarmScreen.onFriendAccept(friend, accepted);
            return;
         }
         case -26:
            // Both strings are read in argument order and passed to sendSmsDefault.
            SkyGardenMidlet.sendSmsDefault(packet.input().readUTF(), packet.input().readUTF());
            return;
         case -25: {
            short amount = packet.input().readShort();
            FarmScreen.getInstance().onAnimalFed(amount);
            return;
         }
         case -24:
            this.handleUpgrade(packet, false);
            return;
         case -23: {
            short itemId = packet.input().readShort();
            short amount = packet.input().readShort();
            FarmScreen.getInstance().onWormsCaught(itemId, amount);
            return;
         }
         case -22:
            handlePointsUpdate(packet);
            return;
         case -20: {
            // The coordinates are passed with mode 3 to whichever garden the world type selects;
            // packet -19 sends the same layout with mode 1.
            short x = packet.input().readShort();
            short y = packet.input().readShort();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().onMoved(3, x, y);
               return;
            }

            LoveGardenScreen.getInstance().onMoved(3, x, y);
            return;
         }
         case -19: {
            short x = packet.input().readShort();
            short y = packet.input().readShort();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().onMoved(1, x, y);
               return;
            }

            LoveGardenScreen.getInstance().onMoved(1, x, y);
            return;
         }
         case -18: {
            // This case and the ones down to -10 pick the target the same way: world type 0 goes
            // to the farm and anything else to the love garden.
            short plot = packet.input().readShort();
            short slot = packet.input().readShort();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().placeDecoration(plot, slot);
               return;
            }

            LoveGardenScreen.getInstance().placeDecoration(plot, slot);
            return;
         }
         case -17: {
            short plot = packet.input().readShort();
            short value1 = packet.input().readShort();
            short value2 = packet.input().readShort();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().plantFlower(plot, value1, value2);
               return;
            }

            LoveGardenScreen.getInstance().plantFlower(plot, value1, value2);
            return;
         }
         case -16: {
            short plot = packet.input().readShort();
            short seed = packet.input().readShort();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().placePot(plot, seed);
               return;
            }

            LoveGardenScreen.getInstance().placePot(plot, seed);
            return;
         }
         // The wire order is plot, value1, value2, value3, but onFertilized takes value3 second,
         // so the arguments are reordered.
         case -15: {
            short plot = packet.input().readShort();
            short value1 = packet.input().readShort();
            short value2 = packet.input().readShort();
            short value3 = packet.input().readShort();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().onFertilized(plot, value3, value1, value2);
               return;
            }

            LoveGardenScreen.getInstance().onFertilized(plot, value3, value1, value2);
            return;
         }
         case -14: {
            byte kind = packet.input().readByte();
            short itemId = packet.input().readShort();
            short amount = packet.input().readShort();
            byte currency = packet.input().readByte();
            int price = packet.input().readInt();
            FarmScreen.notifyPurchase(kind, itemId, amount, currency, price);
            return;
         }
         case -13: {
            // Event type, int duration and level, passed on unchanged.
            byte eventType = packet.input().readByte();
            int duration = packet.input().readInt();
            byte eventLevel = packet.input().readByte();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().applyTimedEvent(eventType, duration, eventLevel);
               return;
            }

            LoveGardenScreen.getInstance().applyTimedEvent(eventType, duration, eventLevel);
            return;
         }
         case -12:
            // In the farm world the body is left unread; elsewhere the trailing int is read only
            // to move past it.
            if(FarmScreen.worldType != 0) {
               short update = packet.input().readShort();
               packet.input().readInt();
               LoveGardenScreen.getInstance().onPlotWatered(update);
            }

            return;
         case -11: {
            // The leading int is read only to move past it.
            packet.input().readInt();
            short plot = packet.input().readShort();
            int value = packet.input().readInt();
            FarmScreen.getInstance().onCoinsPicked(plot, value);
            return;
         }
         case -10: {
            // The wire order is plot, gold, value2, exp, while onHarvested takes exp before
            // value2.
            short plot = packet.input().readShort();
            int gold = packet.input().readInt();
            int value2 = packet.input().readInt();
            int exp = packet.input().readInt();
            if(FarmScreen.worldType == 0) {
               FarmScreen.getInstance().onHarvested(plot, gold, exp, value2);
               return;
            }

            LoveGardenScreen.getInstance().onHarvested(plot, gold, exp, value2);
            return;
         }
         case -8: {
            // Mission rewards come as shorts here, unlike the int fields in packet -40, and the
            // row count is a byte.
            short missionId = packet.input().readShort();
            short gold = packet.input().readShort();
            short dina = packet.input().readShort();
            short exp = packet.input().readShort();
            Vector items = readItems(packet);
            byte rowCount = packet.input().readByte();
            Vector rows = new Vector();

            for(int i = 0; i < rowCount; ++i) {
               RewardRow row = new RewardRow();
               row.kind = packet.input().readByte();
               row.title = packet.input().readUTF();
               row.currentCount = packet.input().readShort();
               row.applyData(packet.input().readUTF());
               rows.addElement(row);
            }

            FarmScreen.showMission(missionId, rows, gold, dina, exp, items);
            return;
         }
         case -7: {
            // The owner id comes first, and the false flag selects the farm layout in loadGarden.
            this.loadGarden(packet.input().readInt(), packet, false);

            int index;
            // The loop stops at the first GiftEntry in the list. If it reaches the end, none
            // exists, and one GiftEntry(0) is appended so the list always holds one afterwards.
            for(index = 0; index < GameDataStore.getInstance().typeEightItems.size() && !(GameDataStore.getInstance().typeEightItems.elementAt(index) instanceof GiftEntry); ++index) {
               ;
            }

            if(index >= GameDataStore.getInstance().typeEightItems.size()) {
               GiftEntry tooltip = new GiftEntry(0);
               GameDataStore.getInstance().typeEightItems.addElement(tooltip);
            }

            GardenScreen.reloadScreen();
            // The farm screen is marked for refresh after the garden screen has been rebuilt.
            GameCanvas.farmScreen.refreshRequested = true;
            return;
         }
         case -6: {
            // Each friend record is id, title, level, two rewards, online flag, avatar, score,
            // status and gender, in that order.
            short count = packet.input().readShort();
            Vector friends = new Vector();

            for(int i = 0; i < count; ++i) {
               Player friend = new Player();
               friend.id = packet.input().readInt();
               friend.title = packet.input().readUTF();
               friend.level = packet.input().readInt();
               friend.rewards[0] = packet.input().readInt();
               friend.rewards[1] = packet.input().readInt();
               friend.online = packet.input().readBoolean();
               friend.setAvatarId(packet.input().readInt());
               friend.score = packet.input().readInt();
               friend.status = packet.input().readUTF();
               friend.gender = packet.input().readByte();
               friends.addElement(friend);
            }

            FarmScreen.getInstance().showFriendList(friends);
            return;
         }
         case -5:
            this.readCatalog(packet);
            return;
         case -4: {
            // Each entry is a type byte and an int spacing; the whole set is saved to the store.
            byte count = packet.input().readByte();
            Vector boxes = new Vector();

            for(int i = 0; i < count; ++i) {
               MessageBox box = new MessageBox();
               box.type = packet.input().readByte();
               box.spacing = packet.input().readInt();
               boxes.addElement(box);
            }

            GameDataStore.getInstance().saveItemTypes(boxes);
            return;
         }
         case -3:
            loadLocalPlayer(packet);
            return;
         case 29: {
            // Invite type 3 selects one game name; every other type keeps the default.
            int inviterId = packet.input().readInt();
            String inviterName = packet.input().readUTF();
            byte gameType = packet.input().readByte();
            short zoneId = packet.input().readShort();
            short roomId = packet.input().readShort();
            String gameName = "caro";
            if(gameType == 3) {
               gameName = "tiến lên";
            }

            String text = inviterName + " mời bạn chơi " + gameName;
            // The zone and room are stored before the duplicate check, so an invite that is
            // ignored as a duplicate still overwrites them.
            GameTable.zoneId = zoneId;
            GameTable.roomId = roomId;
            if(Inbox.getInstance().findList(inviterId) != null) {
               return;
            }

            // The accept action keeps the game type, and the decline action keeps the inviter id.
            MessageList dialog = new MessageList(inviterName, "", inviterId, new TextItem("Có", new AcceptGameInviteAction(this, gameType)), new TextItem("Không", new DeclineGameInviteAction(this, inviterId)), false);
            Inbox.getInstance().addTab(dialog);
            dialog.addMessage(text, inviterName, 1);
            if(GameCanvas.currentScreen != Inbox.getInstance()) {
               ++Screen.notificationCount;
            }

            return;
         }
         // Unknown types are handed on without reading, so the fallback handler sees the stream
         // untouched.
         default:
            if(this.fallbackHandler != null) {
               this.fallbackHandler.onPacket(packet);
            }

            return;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads a short count of guard seats. A pot id of 0 or more is followed by a crop id, and a
    * crop id other than -1 is followed by four ints. The crop is marked with state -51 and not
    * alive, labelled with its info title and stat2, and stat3 is copied into the seat's amount.
    */
   public static Pot[] readSeats(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Pot[] seats = new Pot[count];

      for(int i = 0; i < count; ++i) {
         seats[i] = new Pot(packet.input().readShort());
         // A negative pot id ends that seat's record, so no crop fields follow it.
         if(seats[i].id >= 0) {
            seats[i].crop = new Crop(packet.input().readShort());
            if(seats[i].crop.id != -1) {
               seats[i].crop.state = -51;
               seats[i].crop.alive = false;
               seats[i].crop.stat1 = packet.input().readInt();
               seats[i].crop.stat2 = packet.input().readInt();
               seats[i].crop.stat3 = packet.input().readInt();
               seats[i].crop.stat4 = packet.input().readInt();
               seats[i].crop.label = seats[i].crop.info.title + " cấp " + seats[i].crop.stat2;
               seats[i].amount = seats[i].crop.stat3;
            }
         }
      }

      return seats;
   }

   /**
    * Mode 0 is a price prompt: a gold price, a Dina price and the prompt text, read in that order
    * while the three options are built. Any other mode is a result. It goes to the farm when not
    * in guard mode and the world type is 0, to the love garden when not in guard mode, and to the
    * guard screen otherwise.
    */
   private void handleUpgrade(Packet packet, boolean inGuard) throws IOException {
      byte mode = packet.input().readByte();
      short slot = packet.input().readShort();
      // The world type is captured once, before any reading, and then stored in the payment
      // actions.
      boolean inFarm = FarmScreen.worldType == 0;
      if(mode == 0) {
         Vector options = new Vector();
         options.addElement(new TextItem(packet.input().readInt() + " gold", new PayWithGoldAction(this, inGuard, slot, inFarm)));
         options.addElement(new TextItem(packet.input().readInt() + " dina", new PayWithDinaAction(this, inGuard, slot, inFarm)));
         options.addElement(new TextItem("Đóng", new CloseMenuAction(this)));
         GameCanvas.showOptionsDialog(packet.input().readUTF(), options);
         return;
      }

      boolean success = packet.input().readBoolean();
      short value = packet.input().readShort();
      // Only the farm result carries cost, two shorts and a currency byte; the cost is deducted
      // here before the screen is told.
      if(!inGuard && inFarm) {
         int cost = packet.input().readInt();
         short value1 = packet.input().readShort();
         short value2 = packet.input().readShort();
         byte currency = packet.input().readByte();
         SkyGardenMidlet.playerData.subtractDelta(cost, currency);
         FarmScreen.getInstance().onPotUpgraded(slot, success, value, value1, value2);
         return;
      }

      // Love-garden and guard results share a shorter tail: a currency byte and an int amount.
      byte currency = packet.input().readByte();
      int amount = packet.input().readInt();
      if(!inGuard) {
         LoveGardenScreen.getInstance().onUpgradeResult(slot, success, value, currency, amount);
         return;
      }

      GuardScreen.getInstance().onUpgradeResult(slot, success, value, currency, amount);
   }

   /**
    * Reads a short count of players, each with id, title, level, avatar, score and online flag. It
    * also sets the farm screen's listType to 3, so every caller changes that field.
    */
   private static Vector readPlayerList(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector players = new Vector();

      for(int i = 0; i < count; ++i) {
         Player player = new Player();
         player.id = packet.input().readInt();
         player.title = packet.input().readUTF();
         player.level = packet.input().readInt();
         player.setAvatarId(packet.input().readInt());
         player.score = packet.input().readInt();
         player.online = packet.input().readBoolean();
         players.addElement(player);
      }

      FarmScreen.getInstance().listType = 3;
      return players;
   }

   /**
    * Reads id, title and avatar. A title wider than a quarter of the screen minus 20 pixels is cut
    * to its first wrapped line plus "..": on a 240-pixel screen the limit is 40 pixels.
    */
   private static Player readPlayerInfo(Packet packet) throws IOException {
      Player player = new Player();
      player.id = packet.input().readInt();
      player.title = packet.input().readUTF();
      if(BitmapFont.arialFont.getStringWidth(player.title) > GameCanvas.screenWidth / 4 - 20) {
         player.title = BitmapFont.wrapText(player.title, GameCanvas.screenWidth / 4 - 20)[0] + "..";
      }

      player.setAvatarId(packet.input().readInt());
      return player;
   }

   /**
    * Reads one garden: seats with optional crops, fish, then one toy id for each seat beyond six.
    * Owner-only inventory sections follow, then a tail that differs for the farm and the love
    * garden. Which fields exist depends on both loveGarden and whether ownerId is the local
    * player, so callers must pass the id that matches what the server sent.
    */
   private void loadGarden(int ownerId, Packet packet, boolean loveGarden) throws IOException {
      short seatCount = packet.input().readShort();
      Pot[] seats = new Pot[seatCount];

      for(int i = 0; i < seatCount; ++i) {
         seats[i] = new Pot(packet.input().readShort());
         // Here only a pot id of exactly -1 ends the seat record, unlike readSeats, which tests
         // for a negative id.
         if(seats[i].id != -1) {
            seats[i].crop = new Crop(packet.input().readShort());
            if(seats[i].crop.id != -1) {
               // Both time totals are set from the crop info before setElapsed is called with the
               // packet's elapsed value.
               seats[i].crop.totalTime = seats[i].crop.info.growTime;
               seats[i].crop.growTotal = seats[i].crop.info.growTime;
               seats[i].crop.label = seats[i].crop.info.title;
               short elapsed = packet.input().readShort();
               seats[i].crop.setElapsed(elapsed);
               seats[i].crop.harvests = packet.input().readInt();
               // The harvest count just read is replaced by 0 when the crop's state, as it stands
               // after setElapsed, is -49.
               if(seats[i].crop.state == -49) {
                  seats[i].crop.harvests = 0;
               }

               seats[i].crop.active = packet.input().readInt() == 1;
               seats[i].crop.stolen = packet.input().readByte() == 1;
               // The worm is looked up by id in the store rather than built from the packet.
               seats[i].crop.worm = GameDataStore.getInstance().getWorm(packet.input().readShort());
               seats[i].crop.alive = packet.input().readByte() == 1;
               seats[i].crop.stat1 = packet.input().readInt();
               seats[i].crop.stat2 = packet.input().readInt();
            }
         }
      }

      short fishCount = packet.input().readShort();
      Vector fishes = new Vector();

      for(int i = 0; i < fishCount; ++i) {
         short fishId = packet.input().readShort();
         Fish fish = new Fish(fishId);
         // Fish names and worm ids come from the animal catalog, so the catalog must be loaded
         // before a garden arrives.
         Animal info = GameDataStore.getInstance().getAnimal(fishId);
         fish.title = info.title;
         fish.foodWormId = info.foodWormId;
         fish.catchWormId = info.catchWormId;
         // Only the farm layout has a skipped byte and a hunger flag for each fish.
         if(!loveGarden) {
            packet.input().readByte();
            fish.hungry = packet.input().readBoolean();
         }

         fish.quantity = 1;
         fishes.addElement(fish);
      }

      // This short is read only to move past it. The toy count comes from the seat count instead:
      // 9 seats means 3 toy ids.
      packet.input().readShort();
      short extraCount = (short)(seats.length - 6);
      ToyEntry[] extras = new ToyEntry[extraCount];

      for(int i = 0; i < extraCount; ++i) {
         extras[i] = new ToyEntry(packet.input().readShort());
      }

      // Inventory sections are sent only for the local player's own garden.
      if(ownerId == SkyGardenMidlet.playerData.id) {
         if(!loveGarden) {
            Vector objects = new Vector();
            short objectCount = packet.input().readShort();

            // Each object is id, a skipped short and a used flag; only objects not yet used are
            // kept, and they replace the store's typeSevenItems after the old vector is cleared.
            for(int i = 0; i < objectCount; ++i) {
               short objectId = packet.input().readShort();
               AvatarEntry object = new AvatarEntry(objectId);
               packet.input().readShort();
               boolean used = packet.input().readBoolean();
               object.quantity = 1;
               object.title = object.item.title;
               if(!used) {
                  objects.addElement(object);
               }
            }

            GameUtil.clearVector(GameDataStore.getInstance().typeSevenItems);
            GameDataStore.getInstance().typeSevenItems = objects;
            Vector items = readItems(packet);
            GameDataStore.getInstance().sortItems(items);
         } else {
            Vector items = readItems(packet);
            GameDataStore.getInstance().sortLoveItems(items);
         }
      }

      // The farm tail is one state byte, passed to the farm screen with everything read so far.
      if(!loveGarden) {
         byte state = packet.input().readByte();
         GameCanvas.farmScreen.applyState(ownerId, seats, fishes, extras, state);
         return;
      }

      // The owner's love-garden tail has ready and chat flags. The tick counter becomes 0 when
      // chat is open and -1 otherwise, matching modes 1 and 2 of packet -110; a visitor instead
      // gets a menu-visible flag.
      if(ownerId == SkyGardenMidlet.playerData.id) {
         LoveGardenScreen.getInstance().ownerReady = packet.input().readBoolean();
         LoveGardenScreen.getInstance().chatOpen = packet.input().readBoolean();
         LoveGardenScreen.tickCounter = -1;
         if(LoveGardenScreen.getInstance().chatOpen) {
            LoveGardenScreen.tickCounter = 0;
         }
      } else {
         LoveGardenScreen.getInstance().menuVisible = packet.input().readBoolean();
      }

      LoveGardenScreen.getInstance().applyState(ownerId, seats, fishes, extras);
   }

   /**
    * Stops any current player, then builds a MIDI player from the stored event bytes. When music
    * is muted the new player is created but not started.
    */
   private static void playMusic() {
      try {
         ByteArrayInputStream stream = new ByteArrayInputStream(GameDataStore.getInstance().eventMusic);
         if(SkyGardenMidlet.musicPlayer != null) {
            SkyGardenMidlet.musicPlayer.stop();
         }

         SkyGardenMidlet.musicPlayer = null;
         SkyGardenMidlet.musicPlayer = Manager.createPlayer(stream, "audio/midi");
         if(SkyGardenMidlet.musicMuted) {
            return;
         }

         SkyGardenMidlet.musicPlayer.start();
      } catch (IOException e) {
         e.printStackTrace();
      } catch (MediaException e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads a short count of entries, each a kind byte, an item id and a short quantity. The kind
    * picks the entry class, and unknown kinds become a plain Hint.
    */
   public static Vector readItems(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector items = new Vector();

      for(int i = 0; i < count; ++i) {
         byte kind = packet.input().readByte();
         short itemId = packet.input().readShort();
         Hint item;
         switch(kind) {
         case 0:
            item = new Crop(itemId);
            break;
         case 1:
            item = new Pot(itemId);
            break;
         case 2:
            item = new Fish(itemId);
            ((Fish) item).catchWormId = ((Fish) item).sprite.catchWormId;
            break;
         case 3:
            item = new ToyEntry(itemId);
            break;
         case 4:
            item = new WormEntry(itemId);
            break;
         case 5:
            item = new FertilizerListEntry(itemId);
            break;
         case 7:
            item = new AvatarEntry(itemId);
            break;
         case 8:
            item = new SpecialItemEntry(itemId);
            break;
         case 9:
            item = new Monster(itemId);
            break;
         case 10:
            item = new GiftEntry(itemId);
            break;
         default:
            item = new Hint();
            break;
         }

         item.kind = kind;
         item.quantity = packet.input().readShort();
         // item.id is not assigned in this method, so this filter relies on each constructor
         // setting the id from itemId; entries whose id is 0 or less are dropped after their
         // quantity has been read.
         if(item.id > 0) {
            items.addElement(item);
         }
      }

      return items;
   }

   /**
    * The first byte selects which catalog follows, and each catalog goes to its own store save.
    * Selector 6 and unknown values read nothing more.
    */
   private void readCatalog(Packet packet) throws IOException {
      switch(packet.input().readByte()) {
      case 0: {
         short count = packet.input().readShort();
         Vector plants = new Vector();

         for(int i = 0; i < count; ++i) {
            // Each plant record has a long fixed field order that ends with harvestCount and
            // catchPercent; setStage(0) runs after all fields are read.
            PlantInfo plant = new PlantInfo();
            plant.type = 0;
            plant.id = packet.input().readShort();
            plant.title = packet.input().readUTF();
            plant.level = packet.input().readShort();
            plant.rewards[0] = packet.input().readInt();
            plant.rewards[1] = packet.input().readInt();
            plant.growTime = packet.input().readShort();
            plant.wormId = packet.input().readShort();
            plant.harvestGold = packet.input().readInt();
            plant.minLevel = packet.input().readShort();
            plant.exp = packet.input().readInt();
            plant.sellPrice = packet.input().readShort();
            plant.enabled = packet.input().readBoolean();
            plant.maxHp = packet.input().readShort();
            plant.maxAttack = packet.input().readShort();
            plant.setStats(packet.input().readUTF());
            plant.setConfig(packet.input().readUTF());
            plant.harvestCount = packet.input().readInt();
            plant.catchPercent = packet.input().readInt();
            plant.setStage(0);
            plants.addElement(plant);
         }

         GameDataStore.getInstance().saveFlowers(plants);
         return;
      }
      case 1:
         loadPots(packet);
         return;
      case 2:
         loadAnimals(packet);
         return;
      case 3:
         loadToys(packet);
         return;
      case 4:
         loadPets(packet);
         return;
      case 5:
         loadTools(packet);
         return;
      case 7:
         loadUsables(packet);
         return;
      case 8:
         loadStructures(packet);
         return;
      case 9:
         loadMonsters(packet);
         return;
      case 10:
         loadItemCards(packet);
         break;
      default:
         break;
      }

   }

   /**
    * Replaces the global player with a fresh record and first clears the farm screen's current
    * player. One short between level and rewards is read only to move past it.
    */
   private static void loadLocalPlayer(Packet packet) throws IOException {
      SkyGardenMidlet.playerData = null;
      GameCanvas.farmScreen.currentPlayer = null;
      SkyGardenMidlet.playerData = new Player();
      SkyGardenMidlet.playerData.id = packet.input().readInt();
      SkyGardenMidlet.playerData.title = packet.input().readUTF();
      SkyGardenMidlet.playerData.fullName = SkyGardenMidlet.playerData.title;
      SkyGardenMidlet.playerData.level = packet.input().readInt();
      packet.input().readShort();
      SkyGardenMidlet.playerData.rewards[0] = packet.input().readInt();
      SkyGardenMidlet.playerData.rewards[1] = packet.input().readInt();
      SkyGardenMidlet.playerData.setAvatarId(packet.input().readInt());
      SkyGardenMidlet.playerData.points = packet.input().readInt();
      // After the record is filled, updateFill runs and then the image list is requested, so that
      // request follows the login data.
      SkyGardenMidlet.playerData.updateFill();
      PacketSender.getInstance().sendImageListRequest();
   }

   /**
    * Adds the item to the store first. A non-empty message becomes an Admin inbox line. When
    * showEffect is set, a floating "+amount" appears near the screen centre, shifted by the
    * current screen's scroll offset; for example centerX 120 and a random value of 30 give x = 130
    * before the offset.
    */
   private static void handleItemReward(Packet packet, boolean showEffect) throws IOException {
      byte kind = packet.input().readByte();
      short itemId = packet.input().readShort();
      short amount = packet.input().readShort();
      String message = packet.input().readUTF();
      GameDataStore.getInstance().addItem(kind, itemId, amount, true);
      if(message.length() > 0) {
         Inbox.getInstance().addChatLine(-9999, "Admin", message, "");
         ++Screen.notificationCount;
      }

      if(showEffect) {
         FloatText text = new FloatText();
         int x = GameCanvas.centerX - 20 + GameUtil.randomInt(40);
         int y = GameCanvas.centerY - 20 + GameUtil.randomInt(40);
         text.showItem("+" + amount, x - GameCanvas.currentScreen.offsetX, y - GameCanvas.currentScreen.offsetY, kind, itemId);
      }

   }

   /**
    * The delta is added to the current points through setPoints; an empty message adds no inbox
    * line.
    */
   private static void handlePointsUpdate(Packet packet) throws IOException {
      int delta = packet.input().readInt();
      String message;
      if((message = packet.input().readUTF()).length() > 0) {
         Inbox.getInstance().addChatLine(-9999, "Admin", message, "");
         ++Screen.notificationCount;
      }

      SkyGardenMidlet.playerData.setPoints(SkyGardenMidlet.playerData.points + delta);
   }

   /**
    * Clears the shared menu list, then reads label and index pairs until the stream is empty, so
    * the packet has no count field. initMenus runs once the list is complete.
    */
   private void loadMenuItems(Packet packet) throws IOException {
      Screen.menuItems.removeAllElements();

      while(packet.input().available() > 0) {
         String label = packet.input().readUTF();
         byte index = packet.input().readByte();
         TextItem command = new TextItem(label, new SelectIndexAction(this, index));
         Screen.menuItems.addElement(command);
      }

      FarmScreen.getInstance().initMenus();
   }

   /**
    * Mode 0 opens a text input of the given type, and its action submits the entered text under
    * actionId. Mode 1 shows a confirm dialog; any other mode reads nothing more and shows nothing.
    */
   private void handlePrompt(Packet packet) throws IOException {
      String message = packet.input().readUTF();
      byte mode = packet.input().readByte();
      byte actionId = packet.input().readByte();
      if(mode == 0) {
         byte inputType = packet.input().readByte();
         GameCanvas.textDialog.setup(message, new SubmitPromptInputAction(this, actionId), inputType);
         GameCanvas.textDialog.activate();
         return;
      }

      if(mode == 1) {
         GameCanvas.showConfirmDialog(message, new ConfirmPromptAction(this, actionId));
      }

   }

   /**
    * Each winner is only a title, shown in the list screen without commands.
    */
   private static void showWinnerList(Packet packet, short count) throws IOException {
      Vector winners = new Vector();

      for(int i = 0; i < count; ++i) {
         Hint entry = new Hint();
         entry.title = packet.input().readUTF();
         winners.addElement(entry);
      }

      GameCanvas.endWait();
      MessageListScreen.getInstance().setItems(winners);
      MessageListScreen.getInstance().setup("Danh sách trúng thưởng", null, null, null);
   }

   /**
    * Each record has two int scores, at different positions, and the later one overwrites the
    * earlier. The list is titled with a fixed game name.
    */
   private static void showTopPlayers(Packet packet, short count) throws IOException {
      Vector players = new Vector();

      for(int i = 0; i < count; ++i) {
         Player player = new Player();
         player.id = packet.input().readInt();
         player.title = packet.input().readUTF();
         player.level = packet.input().readInt();
         player.rewards[0] = packet.input().readInt();
         player.rewards[1] = packet.input().readInt();
         player.online = packet.input().readBoolean();
         player.setAvatarId(packet.input().readInt());
         player.score = packet.input().readInt();
         player.status = packet.input().readUTF();
         player.gender = packet.input().readByte();
         player.score = packet.input().readInt();
         player.showScore = true;
         players.addElement(player);
      }

      String gameName = "Tiến lên";
      MessageListScreen.getInstance().setItems(players);
      MessageListScreen.getInstance().setup("Cao thủ " + gameName, null, null, null);
   }

   /**
    * The field order differs from showTopPlayers: the avatar comes before the online flag, and
    * status before score. The list type is stored on the farm screen before the ranking is shown.
    */
   private static void loadRanking(Packet packet, int listType, int count) throws IOException {
      Vector players = new Vector();

      for(int i = 0; i < count; ++i) {
         Player player = new Player();
         player.id = packet.input().readInt();
         player.title = packet.input().readUTF();
         player.level = packet.input().readInt();
         player.rewards[0] = packet.input().readInt();
         player.rewards[1] = packet.input().readInt();
         player.setAvatarId(packet.input().readInt());
         player.online = packet.input().readBoolean();
         player.status = packet.input().readUTF();
         player.score = packet.input().readInt();
         player.gender = packet.input().readByte();
         players.addElement(player);
      }

      FarmScreen.getInstance().listType = listType;
      FarmScreen.getInstance().showRanking(players);
   }

   /**
    * The type byte and message are always read; the boolean only chooses between showing a result
    * and showing a plain message.
    */
   private static void handlePopup(Packet packet) throws IOException {
      boolean hasType = packet.input().readBoolean();
      byte popupType = packet.input().readByte();
      String message = packet.input().readUTF();
      if(hasType) {
         SpinScreen.getInstance().showResult(popupType, message);
         return;
      }

      SpinScreen.getInstance().showMessage(message);
   }

   /**
    * Exactly 16 slots are read. A kind of -1 marks an empty slot with no id or quantity after it,
    * and a trailing string is passed along with the slots.
    */
   private static void handleSpinBoard(Packet packet) throws IOException {
      Hint[] slots = new Hint[16];

      for(int i = 0; i < 16; ++i) {
         slots[i] = new Hint();
         slots[i].kind = packet.input().readByte();
         if(slots[i].kind != -1) {
            slots[i].id = packet.input().readShort();
            slots[i].quantity = packet.input().readShort();
         }
      }

      SpinBoard.setup(slots, packet.input().readUTF());
   }

   /**
    * Structure ids are sent as a byte; records get type 8 and are refreshed before being saved.
    */
   private static void loadStructures(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector structures = new Vector();

      for(int i = 0; i < count; ++i) {
         SpecialItem structure = new SpecialItem();
         structure.type = 8;
         structure.id = packet.input().readByte();
         structure.title = packet.input().readUTF();
         structure.rewards[0] = packet.input().readInt();
         structure.rewards[1] = packet.input().readInt();
         structure.setStats(packet.input().readUTF());
         structure.refresh();
         structures.addElement(structure);
      }

      GameDataStore.getInstance().saveSpecialItems(structures);
   }

   /**
    * Tool records get type 5 and are marked not timed before being saved.
    */
   private static void loadTools(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector tools = new Vector();

      for(int i = 0; i < count; ++i) {
         Fertilizer tool = new Fertilizer();
         tool.type = 5;
         tool.id = packet.input().readByte();
         tool.title = packet.input().readUTF();
         tool.reduction = packet.input().readByte();
         tool.rewards[0] = packet.input().readInt();
         tool.rewards[1] = packet.input().readInt();
         tool.minLevel = packet.input().readShort();
         tool.enabled = packet.input().readBoolean();
         tool.setStats(packet.input().readUTF());
         tool.setTimed(false);
         tools.addElement(tool);
      }

      GameDataStore.getInstance().saveFertilizers(tools);
   }

   /**
    * Pet records get type 4 and are refreshed before being saved through saveWorms.
    */
   private static void loadPets(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector pets = new Vector();

      for(int i = 0; i < count; ++i) {
         Worm pet = new Worm();
         pet.type = 4;
         pet.id = packet.input().readByte();
         pet.title = packet.input().readUTF();
         pet.rewards[0] = packet.input().readInt();
         pet.rewards[1] = packet.input().readInt();
         pet.minLevel = packet.input().readShort();
         pet.enabled = packet.input().readBoolean();
         pet.setStats(packet.input().readUTF());
         pet.refresh();
         pets.addElement(pet);
      }

      GameDataStore.getInstance().saveWorms(pets);
   }

   /**
    * Usable records get type 7 and a duration in days, and are saved through saveAvatars.
    */
   private static void loadUsables(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector usables = new Vector();

      for(int i = 0; i < count; ++i) {
         UsableItem usable = new UsableItem();
         usable.type = 7;
         usable.id = packet.input().readShort();
         usable.title = packet.input().readUTF();
         usable.rewards[0] = packet.input().readInt();
         usable.rewards[1] = packet.input().readInt();
         usable.enabled = packet.input().readBoolean();
         usable.durationDays = packet.input().readShort();
         usable.setStats(packet.input().readUTF());
         usable.refresh();
         usables.addElement(usable);
      }

      GameDataStore.getInstance().saveAvatars(usables);
   }

   /**
    * Toy records get type 3. The gold cost is copied from the second reward slot, while the Dina
    * cost has its own int field.
    */
   private static void loadToys(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector toys = new Vector();

      for(int i = 0; i < count; ++i) {
         ToyInfo toy = new ToyInfo();
         toy.type = 3;
         toy.id = packet.input().readByte();
         toy.title = packet.input().readUTF();
         toy.rewards[0] = packet.input().readInt();
         toy.rewards[1] = packet.input().readInt();
         toy.minLevel = packet.input().readShort();
         toy.enabled = packet.input().readBoolean();
         toy.extraText = packet.input().readUTF();
         toy.setStats(packet.input().readUTF());
         toy.heartCount = packet.input().readInt();
         toy.totalLifetime = packet.input().readInt();
         toy.durationHours = packet.input().readInt();
         toy.currencyType = packet.input().readByte();
         toy.state = packet.input().readByte();
         toy.goldCost = toy.rewards[1];
         toy.dinaCost = packet.input().readInt();
         toy.setPermanent(false);
         toys.addElement(toy);
      }

      // One extra ToyInfo((byte)0) is appended after the server's toys before the list is saved.
      toys.addElement(new ToyInfo((byte)0));
      GameDataStore.getInstance().saveToys(toys);
   }

   /**
    * Monster records get type 9 and are saved through saveEggs.
    */
   private static void loadMonsters(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector monsters = new Vector();

      for(int i = 0; i < count; ++i) {
         MonsterInfo monster = new MonsterInfo();
         monster.type = 9;
         monster.id = packet.input().readShort();
         monster.title = packet.input().readUTF();
         monster.hp = packet.input().readInt();
         monster.power = packet.input().readInt();
         monster.reward = packet.input().readInt();
         monster.kind = packet.input().readShort();
         monster.setStats(packet.input().readUTF());
         monsters.addElement(monster);
      }

      GameDataStore.getInstance().saveEggs(monsters);
   }

   /**
    * Card records get type 10 and an int price, and are saved through saveGifts.
    */
   private static void loadItemCards(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector cards = new Vector();

      for(int i = 0; i < count; ++i) {
         ItemCard card = new ItemCard();
         card.type = 10;
         card.id = packet.input().readShort();
         card.title = packet.input().readUTF();
         card.price = packet.input().readInt();
         card.setStats(packet.input().readUTF());
         cards.addElement(card);
      }

      GameDataStore.getInstance().saveGifts(cards);
   }

   /**
    * Animal ids are sent as a byte, and catch and food worm ids as shorts; these ids are what
    * loadGarden copies onto fish later.
    */
   private static void loadAnimals(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector animals = new Vector();

      for(int i = 0; i < count; ++i) {
         Animal animal = new Animal();
         animal.type = 2;
         animal.id = packet.input().readByte();
         animal.title = packet.input().readUTF();
         animal.rewards[0] = packet.input().readInt();
         animal.rewards[1] = packet.input().readInt();
         animal.catchWormId = packet.input().readShort();
         animal.minLevel = packet.input().readShort();
         animal.daysUntilLeave = packet.input().readByte();
         animal.foodWormId = packet.input().readShort();
         animal.healthBonus = packet.input().readByte();
         animal.enabled = packet.input().readBoolean();
         animal.daysAlive = packet.input().readByte();
         animal.setStats(packet.input().readUTF());
         animal.refresh();
         animals.addElement(animal);
      }

      GameDataStore.getInstance().saveAnimals(animals);
   }

   /**
    * Pot records get type 1 and a long run of short stats; setMode(0) runs after the heart bonus
    * is read.
    */
   private static void loadPots(Packet packet) throws IOException {
      short count = packet.input().readShort();
      Vector pots = new Vector();

      for(int i = 0; i < count; ++i) {
         PotInfo pot = new PotInfo();
         pot.type = 1;
         pot.id = packet.input().readShort();
         pot.title = packet.input().readUTF();
         pot.rewards[0] = packet.input().readInt();
         pot.rewards[1] = packet.input().readInt();
         pot.kind = packet.input().readByte();
         pot.developmentLoss = packet.input().readShort();
         pot.level = packet.input().readShort();
         pot.amount = packet.input().readInt();
         pot.power = packet.input().readShort();
         pot.minLevel = packet.input().readShort();
         pot.defense = packet.input().readShort();
         pot.speed = packet.input().readShort();
         pot.expBonus = packet.input().readShort();
         pot.enabled = packet.input().readBoolean();
         pot.goldBonus = packet.input().readShort();
         pot.setStats(packet.input().readUTF());
         pot.heartBonus = packet.input().readInt();
         pot.setMode(0);
         pots.addElement(pot);
      }

      GameDataStore.getInstance().savePots(pots);
   }

   /**
    * Only a message is shown; no reconnect is attempted here.
    */
   public final void onConnectFailed() {
      GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
   }

   /**
    * The OK action carries this handler so that dismissing the dialog can run the disconnect
    * follow-up.
    */
   public final void onDisconnected() {
      GameCanvas.showOkDialog("Mất kết nối", new ConnectionLostOkAction(this));
   }
}
