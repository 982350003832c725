package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class GameMessageHandler2 implements MessageListener {
   private static GameMessageHandler2 instance = null;
   public MessageHandler fallbackHandler;
   private int fallbackValue;

   public static GameMessageHandler2 getInstance() {
      if(instance == null) {
         instance = new GameMessageHandler2();
      }

      return instance;
   }

   public final void onPacket(DataSource req) {
      try {

         switch(req.type) {

         case -119:
            if(req.input().readBoolean()) {
               GardenScreen3.getInstance().applyReward(req.input().readInt());
            }

            return;
         case -116:
            GardenScreen3.getInstance().menuVisible = req.input().readBoolean();
            GardenScreen3.getInstance().refreshMenu();
            return;
         case -115: {
            int friendCount = req.input().readInt();
            Vector friends = new Vector();

            for(int i = 0; i < friendCount; ++i) {
               Player[] pair = new Player[2];
               pair[0] = readPlayerInfo(req);
               pair[1] = readPlayerInfo(req);
               pair[1].score = req.input().readInt();
               friends.addElement(pair);
            }

            if(FriendScreen.searchPending && GameCanvas.gameWorld instanceof FriendScreen) {
               FriendScreen.searchPending = false;
               FriendScreen.getInstance().onSearchResult(friends);
               return;
            }

            int randomCount = req.input().readInt();
            Vector randoms = new Vector();

            for(int i = 0; i < randomCount; ++i) {
               Player[] pair = new Player[2];
               pair[0] = readPlayerInfo(req);
               pair[1] = readPlayerInfo(req);
               pair[1].score = req.input().readInt();
               randoms.addElement(pair);
            }

            FriendScreen.getInstance().loadGroups(new Vector[]{friends, randoms, new Vector()});
            FriendScreen.getInstance().beginSearch(new String[]{"Bạn bè", "Ngẫu nhiên", "Khác"}, (byte)1);
            GameCanvas.refresh();
            return;
         }
         case -114:
            if(req.input().readByte() == 0) {
               GardenScreen3.getInstance().scoreA += req.input().readInt();
               return;
            }

            GardenScreen3.getInstance().scoreB += req.input().readInt();
            return;
         case -113: {
            String title = req.input().readByte() == 0 ? "Chung thủy" : "Yêu thích";
            int pairCount = req.input().readInt();
            Vector pairs = new Vector();

            for(int i = 0; i < pairCount; ++i) {
               Player[] pair = new Player[2];
               pair[0] = readPlayerInfo(req);
               pair[1] = readPlayerInfo(req);
               pair[1].score = req.input().readInt();
               pairs.addElement(pair);
            }

            MessageListScreen.getInstance().setItems(pairs);
            MessageListScreen.getInstance().setup(title, new TextItem("Menu", new CouplesMenuAction(this)), new TextItem("Chat", new CoupleChatAction(this)), null);
            return;
         }
         case -112: {
            int playerId = req.input().readInt();
            if(playerId != SkyGardenMidlet.playerData.id && GameCanvas.gameWorld instanceof GardenScreen3 && !GardenScreen3.getInstance().exiting) {
               GardenScreen3.getInstance().onPartnerLeft();
            }

            return;
         }
         case -111: {
            byte action = req.input().readByte();
            if(action == -1) {
               GardenScreen3.soundEnabled = req.input().readBoolean();
               return;
            } else if(action == 1) {
               String partnerName = req.input().readUTF();
               GardenScreen3.soundEnabled = false;
               if(req.input().readBoolean()) {
                  GardenScreen3.soundEnabled = true;
                  GameCanvas.showMessage("Chúc mừng bạn, " + partnerName + " đã chấp nhận lời cầu hôn của bạn. Bây giờ bạn có thể chăm sóc khu vườn tình yêu của mình");
                  return;
               }

               GameCanvas.showMessage("Rất tiếc, " + partnerName + " đã từ chối lời cầu hôn của bạn.");
               return;
            } else {
               Player proposer = new Player();
               proposer.id = req.input().readInt();
               proposer.fullName = req.input().readUTF();
               proposer.setShortName(proposer.fullName);
               proposer.level = 0;
               proposer.rewards[0] = 0;
               proposer.rewards[1] = 0;
               proposer.faceDown = true;
               if(PlayerManager.getInstance().findList(proposer.id) != null) {
                  return;
               }

               String proposerName = proposer.fullName;
               MessageList dialog = new MessageList("Kết hôn", "", proposer.id, new TextItem("Có", new ConfirmMarriageAction(this, proposerName)), new TextItem("Không", new DeclineMarriageAction(this, proposerName)), false);
               PlayerManager.getInstance().addDialog(dialog);
               String text = " muốn kết hôn với bạn";
               dialog.addMessage(text, proposer.fullName, 1);
               if(GameCanvas.gameWorld != PlayerManager.getInstance()) {
                  ++Screen.notificationCount;
               }

               Vector options = new Vector();
               options.addElement(new TextItem("Có", new AcceptMarriagePromptAction(this, proposerName)));
               options.addElement(new TextItem("Không", new DeclineMarriagePromptAction(this, proposerName)));
               GameCanvas.showOptionsDialog(proposerName + text, options);
               return;
            }
         }
         case -110: {
            byte mode = req.input().readByte();
            if(mode == 1) {
               GardenScreen3.getInstance().chatOpen = true;
               GardenScreen3.tickCounter = 0;
               return;
            } else if(mode == 2) {
               GardenScreen3.getInstance().chatOpen = false;
               GardenScreen3.tickCounter = -1;
               return;
            } else {
               GardenScreen3.getInstance().player1 = null;
               GardenScreen3.getInstance().player2 = null;

               for(int i = 0; i < 2; ++i) {
                  Player player = new Player();
                  player.id = req.input().readInt();
                  player.title = req.input().readUTF();
                  player.level = req.input().readInt();
                  player.rewards[0] = req.input().readInt();
                  player.rewards[1] = -1;
                  player.setAvatarId(req.input().readInt());
                  if(player.id != SkyGardenMidlet.playerData.id) {
                     if(GardenScreen3.getInstance().player1 == null) {
                        GardenScreen3.getInstance().player1 = player;
                     } else {
                        GardenScreen3.getInstance().player2 = player;
                     }
                  }
               }

               GardenScreen3.getInstance().scoreA = req.input().readInt();
               GardenScreen3.getInstance().scoreB = req.input().readInt();
               GardenScreen3.getInstance().scoreC = req.input().readInt();
               GardenScreen3.getInstance().selectedIndex = req.input().readByte();
               GardenScreen3.getInstance().selectedSlot = req.input().readByte();
               if(GardenScreen3.getInstance().player2 == null) {
                  this.loadGarden(SkyGardenMidlet.playerData.id, req, true);
               } else {
                  this.loadGarden(GardenScreen3.getInstance().player1.id, req, true);
               }

               GardenScreen.reloadScreen();
               GameCanvas.refresh();
               return;
            }
         }
         case -109:
            GameDataStore.getInstance();
            GameDataStore.clearAllStores();
            return;
         case -108:
            if(req.input().readBoolean()) {
               GameDataStore.getInstance().eventType = req.input().readByte();
               boolean wasEnabled = SkyGardenMidlet.soundEnabled;
               SkyGardenMidlet.soundEnabled = GameDataStore.getInstance().eventType >= 0;
               if(wasEnabled != SkyGardenMidlet.soundEnabled) {
                  Particle.spawnParticles(SkyGardenMidlet.soundEnabled);
               }

               byte eventState;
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
               short length;
               if((length = req.input().readShort()) > 0) {
                  byte[] data = new byte[length];
                  req.input().read(data, 0, length);
                  GameDataStore.getInstance().eventMusic = data;
                  playMusic();
                  GameDataStore.getInstance().saveEventMusic();
                  return;
               }

               return;
            }
         case -107:
            PacketSender.getInstance().sendSignalO();
            PopupScreen.remainingSeconds = req.input().readInt();
            GameCanvas.showOkDialog("Bạn có " + PopupScreen.remainingSeconds + " lần quay số miễn phí", new FreeSpinAction(this));
            return;
         case -103:
            switch(req.input().readByte()) {
            case 0:
               GameCanvas.showConfirmDialog(req.input().readUTF(), new AcceptTimedEventAction(this));
               return;
            default:
               return;
            }
         case -95:
            this.handleTradeOffer(req, true);
            return;
         case -94:
            if(req.input().readByte() == 0) {
               FriendScreen.getInstance().loadGroups(new Vector[]{readPlayerList(req), readPlayerList(req), new Vector()});
               FriendScreen.getInstance().beginSearch(new String[]{"Bạn bè", "Ngẫu nhiên", "Khác"}, (byte)2);
            } else {
               FriendScreen.getInstance().onSearchResult(readPlayerList(req));
            }

            GameCanvas.refresh();
            return;
         case -93:
            LevelScreen.spawnParticles().load(req);
            LevelScreen.spawnParticles().show();
            return;
         case -91: {
            short cost = req.input().readShort();
            short cardId = req.input().readShort();
            short x = req.input().readShort();
            short y = req.input().readShort();
            int amount = req.input().readInt();
            GardenScreen2.getInstance();
            GardenScreen2.sendCardUse(cardId, x, y, amount, cost);
            return;
         }
         case -90: {
            short length = req.input().readShort();
            byte[] data = new byte[length];

            for(int i = 0; i < length; ++i) {
               data[i] = req.input().readByte();
            }

            PaymentPopup.getInstance().setData(data);
            PaymentPopup.getInstance().show(MessageListScreen.getInstance().getSelectedItem().title, null, new TextItem("Mua", new ConfirmGiftExchangeAction(this)), new TextItem("Quay lại", new ClosePanelAction(this)));
            GameCanvas.refresh();
            return;
         }
         case -89: {
            short kind = req.input().readShort();

            for(int i = 0; i < 3; ++i) {
               short itemId = req.input().readShort();
               int amount = req.input().readInt();
               GameDataStore.getInstance().addItem(kind, itemId, -amount, true);
            }

            short giftKind = req.input().readShort();
            int giftId = req.input().readInt();
            GameDataStore.getInstance().addItem(giftKind, giftId, 1, true);
            GameCanvas.showMessage("Đổi quà tặng thành công. Vui lòng gọi 19000000 để lấy quà");
            return;
         }
         case -88:
            GardenScreen2.getInstance().applyCard(req.input().readShort(), req.input().readShort(), req.input().readShort());
            return;
         case -87:
            MessageListScreen.getInstance().setItems(readPlayerList(req));
            MessageListScreen.getInstance().setup("Chiến binh huyền thoại", null, null, new TextItem("Đóng", new CloseWarriorListAction(this)));
            GameCanvas.refresh();
            return;
         case -86:
            GardenScreen2.getInstance();
            GardenScreen2.notifyPurchase(req.input().readByte(), req.input().readShort(), req.input().readShort(), req.input().readByte(), req.input().readInt());
            return;
         case -85:
            GardenScreen2.getInstance().swapCard(req.input().readShort(), req.input().readShort());
            return;
         case -84:
            GardenScreen2.getInstance().placeCard(req.input().readShort(), req.input().readShort());
            return;
         case -83:
            if(req.input().readByte() == 0) {
               GameCanvas.showConfirmDialog(req.input().readUTF(), new ConfirmExpandLandAction(this));
               return;
            }

            GardenScreen2.getInstance().clearPendingSlot();
            SkyGardenMidlet.playerData.subtractDelta(req.input().readInt(), 1);
            return;
         case -82: {
            TableSeat[] seats = readSeats(req);
            Vector items = readItems(req);
            GameDataStore.getInstance().sortGuardItems(items);
            GardenScreen2.totalCoins = req.input().readInt();
            GardenScreen2.getInstance().setSlots(seats);
            GardenScreen2.getInstance().show();
            GameCanvas.refresh();
            return;
         }
         case -81:
            GardenScreen2.getInstance().setCardInfo(req.input().readShort(), req.input().readShort(), req.input().readInt(), req.input().readInt(), req.input().readShort());
            return;
         case -80:
            handleItemReward(req, true);
            return;
         case -78:
            req.input().readBoolean();
            GameCanvas.showConfirmDialog(req.input().readUTF(), new ConfirmCloudInfraAction(this));
            return;
         case -77:
            handlePopup(req);
            return;
         case -76:
            handleSpinBoard(req);
            return;
         case -74: {
            String url = req.input().readUTF();
            GardenScreen4.getInstance().openUrl(url);
            return;
         }
         case -71: {
            CachedImage image = new CachedImage();
            image.index = req.input().readShort();
            image.version = req.input().readShort();
            short length = req.input().readShort();
            image.imageBytes = new byte[length];

            for(int i = 0; i < length; ++i) {
               image.imageBytes[i] = req.input().readByte();
            }

            GameDataStore.getInstance().saveBigImage(image);
            return;
         }
         case -70: {
            byte count = req.input().readByte();
            Vector images = new Vector();

            for(int i = 0; i < count; ++i) {
               CachedImage image = new CachedImage();
               image.index = req.input().readShort();
               image.version = req.input().readShort();
               images.addElement(image);
            }

            GameDataStore.getInstance().loadBigImages(images);
            return;
         }
         case -68: {
            String line = req.input().readUTF();
            GameCanvas.instance.showMarquee(line);
            return;
         }
         case -67: {
            byte page = req.input().readByte();
            switch(page) {
            case 3:
               PacketHandler.install();
               break;
            case 4:
               GameMessageHandler.install();
               break;
            default:
               break;
            }

            if(page == 0) {
               GardenScreen.pendingType = 0;
               PacketSender.getInstance().sendInt(SkyGardenMidlet.playerData.id);
            } else {
               PacketSender.getInstance().sendSignalM();
            }

            GardenScreen4.pageIndex = page;
            return;
         }
         case -66: {
            if(req.input().readBoolean()) {
               GameCanvas.showMessage("Bạn không đủ Dina để lượm tiền toàn bộ");
               return;
            }

            int cost;
            if((cost = req.input().readInt()) < 0) {
               cost = 0;
            }

            SkyGardenMidlet.playerData.subtractDelta(cost, 1);
            return;
         }
         case -65: {
            if(req.input().readBoolean()) {
               GameCanvas.showMessage("Bạn không đủ Dina để tưới nước toàn bộ");
               return;
            }

            int cost;
            if((cost = req.input().readInt()) < 0) {
               cost = 0;
            }

            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().waterAll();
            } else {
               GardenScreen3.getInstance().waterAll();
            }

            SkyGardenMidlet.playerData.subtractDelta(cost, 1);
            return;
         }
         case -64: {
            if(req.input().readBoolean()) {
               GameCanvas.showMessage("Bạn không đủ Dina để thu hoạch toàn bộ");
               return;
            }

            int cost;
            if((cost = req.input().readInt()) < 0) {
               cost = 0;
            }

            SkyGardenMidlet.playerData.subtractDelta(cost, 1);
            return;
         }
         case -63: {
            short cost = req.input().readShort();
            short cardId = req.input().readShort();
            short x = req.input().readShort();
            short y = req.input().readShort();
            int amount = req.input().readInt();
            GardenScreen4.getInstance();
            GardenScreen4.chargeAndRecord(cardId, x, y, amount, cost);
            return;
         }
         case -61:
            handleItemReward(req, false);
            return;
         case -60: {
            int coins = req.input().readInt();
            short x = req.input().readShort();
            short y = req.input().readShort();
            int bonus = req.input().readInt();
            GardenScreen4.getInstance();
            GardenScreen4.rewardCoins(coins, x, y, bonus);
            return;
         }
         case -53:
            if(req.input().readByte() == 0) {
               GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
               return;
            } else {
               SkyGardenMidlet.playerData.label = req.input().readUTF();
               SkyGardenMidlet.playerData.status = req.input().readUTF();
               SkyGardenMidlet.playerData.tag = req.input().readUTF();
               SkyGardenMidlet.playerData.slot = req.input().readByte();
               req.input().readByte();
               GameCanvas.showMessage("Thông tin cá nhân của bạn đã được cập nhật");
               return;
            }
         case -52: {
            short listType = req.input().readShort();
            short count = req.input().readShort();
            GameCanvas.refresh();
            if(listType < 100) {
               loadRanking(req, listType, count);
               return;
            }

            if(listType == 200) {
               showWinnerList(req, count);
               return;
            }

            showTopPlayers(req, count);
            return;
         }
         case -50:
            GameCanvas.showMessage(req.input().readUTF());
            return;
         case -49: {
            int playerId = req.input().readInt();
            if(SkyGardenMidlet.playerData.id == playerId) {
               SkyGardenMidlet.playerData.label = req.input().readUTF();
               SkyGardenMidlet.playerData.status = req.input().readUTF();
               SkyGardenMidlet.playerData.tag = req.input().readUTF();
               SkyGardenMidlet.playerData.slot = req.input().readByte();
               SkyGardenMidlet.playerData.isBusy = true;
               Flags.getInstance().update(SkyGardenMidlet.playerData);
            }

            return;
         }
         case -47:
            this.handlePrompt(req);
            return;
         case -46:
            this.loadMenuItems(req);
            return;
         case -45: {
            String message = req.input().readUTF();
            String target = req.input().readUTF();
            GameCanvas.showConfirmDialog(message, new UrlOpenAction(this, target));
            return;
         }
         case -42:
         case -9: {
            short questId = req.input().readShort();
            short progress = req.input().readShort();
            short goal = req.input().readShort();
            short state = req.input().readShort();
            int reward = req.input().readInt();
            short count = req.input().readShort();
            Vector rewards = new Vector();

            for(int i = 0; i < count; ++i) {
               byte kind = req.input().readByte();
               short itemId = req.input().readShort();
               Hint item;
               switch(kind) {
               case 0:
                  item = new Crop(itemId);
                  break;
               case 1:
                  item = new TableSeat(itemId);
                  break;
               case 2:
                  item = new Fish(itemId);
                  break;
               case 3:
                  item = new ToyEntry(itemId);
                  break;
               case 4:
                  item = new FertilizerEntry(itemId);
                  break;
               case 5:
                  item = new ToolSprite(itemId);
                  break;
               case 7:
                  item = new ObjectEntity(itemId);
                  break;
               default:
                  item = new Hint();
                  break;
               case 8:
                  item = new Hint();
                  break;
               }

               item.kind = kind;
               item.id = itemId;
               item.quantity = req.input().readShort();
               rewards.addElement(item);
            }

            GardenScreen4.getInstance().showQuestResult(questId, progress, goal, state, rewards, reward);
            return;
         }
         case -41: {
            req.input().readShort();
            int done = req.input().readInt();
            int total = req.input().readInt();
            GardenScreen4.getInstance().showTaskDone(done, total);
            return;
         }
         case -40: {
            byte missionState;
            if((missionState = req.input().readByte()) != -1) {
               int value1 = req.input().readInt();
               int value2 = req.input().readInt();
               int value3 = req.input().readInt();
               int value4 = req.input().readInt();
               int value5 = req.input().readInt();
               Vector items = readItems(req);
               boolean finished = req.input().readBoolean();
               short rowCount = req.input().readShort();
               Vector rows = new Vector();

               for(int i = 0; i < rowCount; ++i) {
                  RewardRow row = new RewardRow();
                  row.kind = req.input().readByte();
                  row.title = req.input().readUTF();
                  row.currentCount = req.input().readShort();
                  row.applyData(req.input().readUTF());
                  rows.addElement(row);
               }

               // The value read here is always replaced by 5.
               try {
                  this.fallbackValue = req.input().readInt();
               } catch (Throwable ignored) {
               } finally {
                  this.fallbackValue = 5;
               }

               GardenScreen4.getInstance().showDailyMissions(missionState, value1, value2, value3, value4, value5, items, finished, rows, this.fallbackValue);
               return;
            }

            GardenScreen4.getInstance().showDailyMissions(missionState, 0, 0, 0, 0, 0, null, false, null, 0);
            return;
         }
         case -39: {
            short count = req.input().readShort();
            Vector entries = new Vector();

            for(int i = 0; i < count; ++i) {
               Hint entry = new Hint();
               entry.title = req.input().readUTF();
               entries.addElement(entry);
            }

            GardenScreen4.getInstance();
            GardenScreen4.showDiary(entries);
            return;
         }
         case -38: {
            String message = req.input().readUTF();
            PlayerManager.getInstance().addChatLine(-9999, "Admin", message, "");
            ++Screen.notificationCount;
            return;
         }
         case -37: {
            byte statType = req.input().readByte();
            int amount = req.input().readInt();
            String message = req.input().readUTF();
            if(GameCanvas.gameWorld instanceof GameTable) {
               MessageHandler.screen.addScore(amount, statType - 1);
               SkyGardenMidlet.playerData.rewards[statType - 1] += amount;
            } else {
               SkyGardenMidlet.playerData.addDelta(amount, statType - 1);
            }

            int color = 16776960;
            int offsetY = 0;
            if(statType == 2) {
               color = 65280;
               offsetY = -20;
            }

            FloatText text = new FloatText();
            if(amount > 0) {
               text.show("+" + amount, GameCanvas.centerX, GameCanvas.centerY + offsetY, color, 0);
            } else {
               text.show("" + amount, GameCanvas.centerX, GameCanvas.centerY + offsetY, color, 0);
            }

            PlayerManager.getInstance().addChatLine(-9999, "Admin", message, "");
            ++Screen.notificationCount;
            return;
         }
         case -36: {
            Vector cards = new Vector();

            while(req.input().available() > 0) {
               LabelCard card = new LabelCard();
               card.label = req.input().readUTF();
               card.sublabel = req.input().readUTF();
               card.hint = req.input().readUTF();
               cards.addElement(card);
            }

            MessageListScreen.getInstance().setItems(cards);
            TextItem closeCommand = new TextItem("Đóng", new CloseTopUpListAction(this));
            TextItem selectCommand = new TextItem("Chọn", new CardPurchaseAction(this, closeCommand));
            GameCanvas.refresh();
            MessageListScreen.getInstance().setup("Nạp Tiền", null, selectCommand, closeCommand);
            return;
         }
         case -35: {
            short count = req.input().readShort();
            Vector results = new Vector();

            for(int i = 0; i < count; ++i) {
               Player player = new Player();
               player.id = req.input().readInt();
               player.title = req.input().readUTF();
               player.level = req.input().readInt();
               player.rewards[0] = req.input().readInt();
               player.rewards[1] = req.input().readInt();
               player.faceDown = req.input().readBoolean();
               player.setAvatarId(req.input().readInt());
               if(player.faceDown) {
                  results.addElement(player);
               }
            }

            GardenScreen4.getInstance().showSearchResults(results);
            return;
         }
         case -34: {
            int senderId = req.input().readInt();
            String sender = req.input().readUTF();
            String text = req.input().readUTF();
            String extra = req.input().readUTF();
            if(GardenScreen4.worldType != 3) {
               GardenScreen4.getInstance().onMessage(senderId, sender, text, extra);
               return;
            }

            GardenScreen3.getInstance().onMessage(senderId, sender, text, extra);
            return;
         }
         case -32: {
            Player requester = new Player();
            requester.id = req.input().readInt();
            requester.fullName = req.input().readUTF();
            requester.setShortName(requester.fullName);
            requester.level = req.input().readInt();
            requester.rewards[0] = req.input().readInt();
            requester.rewards[1] = req.input().readInt();
            requester.faceDown = true;
            if(PlayerManager.getInstance().findList(requester.id) != null) {
               return;
            }

            int requesterId = requester.id;
            MessageList dialog = new MessageList("Kết bạn", "", requester.id, new TextItem("Có", new AcceptFriendRequestAction(this, requesterId)), new TextItem("Không", new DeclineFriendRequestAction(this, requesterId)), false);
            PlayerManager.getInstance().addDialog(dialog);
            dialog.addMessage(" muốn kết bạn với bạn", requester.fullName, 1);
            if(GameCanvas.gameWorld != PlayerManager.getInstance()) {
               ++Screen.notificationCount;
            }

            return;
         }
         case -30: {
            Player friend = new Player();
            friend.id = req.input().readInt();
            friend.title = req.input().readUTF();
            friend.setPoints(req.input().readInt());
            friend.setAvatarId(req.input().readShort());
            friend.level = req.input().readInt();
            friend.rewards[0] = req.input().readInt();
            friend.rewards[1] = req.input().readInt();
            boolean accepted = req.input().readBoolean();
            GardenScreen4.getInstance();
            GardenScreen4.onFriendAccept(friend, accepted);
            return;
         }
         case -26:
            SkyGardenMidlet.sendSmsDefault(req.input().readUTF(), req.input().readUTF());
            return;
         case -25: {
            short amount = req.input().readShort();
            GardenScreen4.getInstance().feedBirds(amount);
            return;
         }
         case -24:
            this.handleTradeOffer(req, false);
            return;
         case -23: {
            short itemId = req.input().readShort();
            short amount = req.input().readShort();
            GardenScreen4.getInstance().onItemSold(itemId, amount);
            return;
         }
         case -22:
            handlePointsUpdate(req);
            return;
         case -20: {
            short x = req.input().readShort();
            short y = req.input().readShort();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().clearFlag(3, x, y);
               return;
            }

            GardenScreen3.getInstance().clearFlag(3, x, y);
            return;
         }
         case -19: {
            short x = req.input().readShort();
            short y = req.input().readShort();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().clearFlag(1, x, y);
               return;
            }

            GardenScreen3.getInstance().clearFlag(1, x, y);
            return;
         }
         case -18: {
            short plot = req.input().readShort();
            short slot = req.input().readShort();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().setItemSlot(plot, slot);
               return;
            }

            GardenScreen3.getInstance().setItemSlot(plot, slot);
            return;
         }
         case -17: {
            short plot = req.input().readShort();
            short value1 = req.input().readShort();
            short value2 = req.input().readShort();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().updatePlot(plot, value1, value2);
               return;
            }

            GardenScreen3.getInstance().updatePlot(plot, value1, value2);
            return;
         }
         case -16: {
            short plot = req.input().readShort();
            short seed = req.input().readShort();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().plantOnPlot(plot, seed);
               return;
            }

            GardenScreen3.getInstance().plantOnPlot(plot, seed);
            return;
         }
         case -15: {
            short plot = req.input().readShort();
            short value1 = req.input().readShort();
            short value2 = req.input().readShort();
            short value3 = req.input().readShort();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().onPlotPlant(plot, value3, value1, value2);
               return;
            }

            GardenScreen3.getInstance().onPlotPlant(plot, value3, value1, value2);
            return;
         }
         case -14: {
            byte kind = req.input().readByte();
            short itemId = req.input().readShort();
            short amount = req.input().readShort();
            byte currency = req.input().readByte();
            int price = req.input().readInt();
            GardenScreen4.getInstance();
            GardenScreen4.notifyPurchase(kind, itemId, amount, currency, price);
            return;
         }
         case -13: {
            byte eventType = req.input().readByte();
            int duration = req.input().readInt();
            byte eventLevel = req.input().readByte();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().applyTimedEvent(eventType, duration, eventLevel);
               return;
            }

            GardenScreen3.getInstance().applyTimedEvent(eventType, duration, eventLevel);
            return;
         }
         case -12:
            if(GardenScreen4.worldType != 0) {
               short update = req.input().readShort();
               req.input().readInt();
               GardenScreen3.getInstance().applyShortUpdate(update);
            }

            return;
         case -11: {
            req.input().readInt();
            short plot = req.input().readShort();
            int value = req.input().readInt();
            GardenScreen4.getInstance().onPlotWater(plot, value);
            return;
         }
         case -10: {
            short plot = req.input().readShort();
            int value1 = req.input().readInt();
            int value2 = req.input().readInt();
            int value3 = req.input().readInt();
            if(GardenScreen4.worldType == 0) {
               GardenScreen4.getInstance().onPlotGrow(plot, value1, value3, value2);
               return;
            }

            GardenScreen3.getInstance().onPlotGrow(plot, value1, value3, value2);
            return;
         }
         case -8: {
            short missionId = req.input().readShort();
            short value1 = req.input().readShort();
            short value2 = req.input().readShort();
            short value3 = req.input().readShort();
            Vector items = readItems(req);
            byte rowCount = req.input().readByte();
            Vector rows = new Vector();

            for(int i = 0; i < rowCount; ++i) {
               RewardRow row = new RewardRow();
               row.kind = req.input().readByte();
               row.title = req.input().readUTF();
               row.currentCount = req.input().readShort();
               row.applyData(req.input().readUTF());
               rows.addElement(row);
            }

            GardenScreen4.getInstance();
            GardenScreen4.showMission(missionId, rows, value1, value2, value3, items);
            return;
         }
         case -7: {
            this.loadGarden(req.input().readInt(), req, false);

            int index;
            for(index = 0; index < GameDataStore.getInstance().typeEightItems.size() && !(GameDataStore.getInstance().typeEightItems.elementAt(index) instanceof ItemTooltip); ++index) {
               ;
            }

            if(index >= GameDataStore.getInstance().typeEightItems.size()) {
               ItemTooltip tooltip = new ItemTooltip(0);
               GameDataStore.getInstance().typeEightItems.addElement(tooltip);
            }

            GardenScreen.reloadScreen();
            GameCanvas.renderer.refreshRequested = true;
            return;
         }
         case -6: {
            short count = req.input().readShort();
            Vector friends = new Vector();

            for(int i = 0; i < count; ++i) {
               Player friend = new Player();
               friend.id = req.input().readInt();
               friend.title = req.input().readUTF();
               friend.level = req.input().readInt();
               friend.rewards[0] = req.input().readInt();
               friend.rewards[1] = req.input().readInt();
               friend.faceDown = req.input().readBoolean();
               friend.setAvatarId(req.input().readInt());
               friend.score = req.input().readInt();
               friend.status = req.input().readUTF();
               friend.slot = req.input().readByte();
               friends.addElement(friend);
            }

            GardenScreen4.getInstance().showFriendList(friends);
            return;
         }
         case -5:
            this.dispatchItemList(req);
            return;
         case -4: {
            byte count = req.input().readByte();
            Vector boxes = new Vector();

            for(int i = 0; i < count; ++i) {
               MessageBox box = new MessageBox();
               box.type = req.input().readByte();
               box.spacing = req.input().readInt();
               boxes.addElement(box);
            }

            GameDataStore.getInstance().saveItemTypes(boxes);
            return;
         }
         case -3:
            loadLocalPlayer(req);
            return;
         case 29: {
            int inviterId = req.input().readInt();
            String inviterName = req.input().readUTF();
            byte gameType = req.input().readByte();
            short zoneId = req.input().readShort();
            short roomId = req.input().readShort();
            String gameName = "caro";
            if(gameType == 3) {
               gameName = "tiến lên";
            }

            String text = inviterName + " mời bạn chơi " + gameName;
            GameTable.zoneId = zoneId;
            GameTable.roomId = roomId;
            if(PlayerManager.getInstance().findList(inviterId) != null) {
               return;
            }

            MessageList dialog = new MessageList(inviterName, "", inviterId, new TextItem("Có", new AcceptGameInviteAction(this, gameType)), new TextItem("Không", new DeclineGameInviteAction(this, inviterId)), false);
            PlayerManager.getInstance().addDialog(dialog);
            dialog.addMessage(text, inviterName, 1);
            if(GameCanvas.gameWorld != PlayerManager.getInstance()) {
               ++Screen.notificationCount;
            }

            return;
         }
         default:
            if(this.fallbackHandler != null) {
               this.fallbackHandler.onPacket(req);
            }

            return;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public static TableSeat[] readSeats(DataSource req) throws IOException {
      short count = req.input().readShort();
      TableSeat[] seats = new TableSeat[count];

      for(int i = 0; i < count; ++i) {
         seats[i] = new TableSeat(req.input().readShort());
         if(seats[i].id >= 0) {
            seats[i].bet = new Crop(req.input().readShort());
            if(seats[i].bet.id != -1) {
               seats[i].bet.state = -51;
               seats[i].bet.alive = false;
               seats[i].bet.stat1 = req.input().readInt();
               seats[i].bet.stat2 = req.input().readInt();
               seats[i].bet.stat3 = req.input().readInt();
               seats[i].bet.stat4 = req.input().readInt();
               seats[i].bet.label = seats[i].bet.info.title + " cấp " + seats[i].bet.stat2;
               seats[i].amount = seats[i].bet.stat3;
            }
         }
      }

      return seats;
   }

   private void handleTradeOffer(DataSource req, boolean fromGarden) throws IOException {
      byte mode = req.input().readByte();
      short slot = req.input().readShort();
      boolean inFarm = GardenScreen4.worldType == 0;
      if(mode == 0) {
         Vector options = new Vector();
         options.addElement(new TextItem(req.input().readInt() + " gold", new PayWithGoldAction(this, fromGarden, slot, inFarm)));
         options.addElement(new TextItem(req.input().readInt() + " dina", new PayWithDinaAction(this, fromGarden, slot, inFarm)));
         options.addElement(new TextItem("Đóng", new CloseMenuAction(this)));
         GameCanvas.showOptionsDialog(req.input().readUTF(), options);
         return;
      }

      boolean success = req.input().readBoolean();
      short value = req.input().readShort();
      if(!fromGarden && inFarm) {
         int cost = req.input().readInt();
         short value1 = req.input().readShort();
         short value2 = req.input().readShort();
         byte currency = req.input().readByte();
         SkyGardenMidlet.playerData.subtractDelta(cost, currency);
         GardenScreen4.getInstance().setPlots(slot, success, value, value1, value2);
         return;
      }

      byte currency = req.input().readByte();
      int amount = req.input().readInt();
      if(!fromGarden) {
         GardenScreen3.getInstance().onUpgradeResult(slot, success, value, currency, amount);
         return;
      }

      GardenScreen2.getInstance().onUpgradeResult(slot, success, value, currency, amount);
   }

   private static Vector readPlayerList(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector players = new Vector();

      for(int i = 0; i < count; ++i) {
         Player player = new Player();
         player.id = req.input().readInt();
         player.title = req.input().readUTF();
         player.level = req.input().readInt();
         player.setAvatarId(req.input().readInt());
         player.score = req.input().readInt();
         player.faceDown = req.input().readBoolean();
         players.addElement(player);
      }

      GardenScreen4.getInstance().listType = 3;
      return players;
   }

   private static Player readPlayerInfo(DataSource req) throws IOException {
      Player player = new Player();
      player.id = req.input().readInt();
      player.title = req.input().readUTF();
      if(BitmapFont.arialFont.getStringWidth(player.title) > GameCanvas.screenWidth / 4 - 20) {
         player.title = BitmapFont.wrapText(player.title, GameCanvas.screenWidth / 4 - 20)[0] + "..";
      }

      player.setAvatarId(req.input().readInt());
      return player;
   }

   private void loadGarden(int ownerId, DataSource req, boolean fromGarden) throws IOException {
      short seatCount = req.input().readShort();
      TableSeat[] seats = new TableSeat[seatCount];

      for(int i = 0; i < seatCount; ++i) {
         seats[i] = new TableSeat(req.input().readShort());
         if(seats[i].id != -1) {
            seats[i].bet = new Crop(req.input().readShort());
            if(seats[i].bet.id != -1) {
               seats[i].bet.totalTime = seats[i].bet.info.growTime;
               seats[i].bet.growTotal = seats[i].bet.info.growTime;
               seats[i].bet.label = seats[i].bet.info.title;
               short elapsed = req.input().readShort();
               seats[i].bet.setElapsed(elapsed);
               seats[i].bet.harvests = req.input().readInt();
               if(seats[i].bet.state == -49) {
                  seats[i].bet.harvests = 0;
               }

               seats[i].bet.active = req.input().readInt() == 1;
               seats[i].bet.stolen = req.input().readByte() == 1;
               seats[i].bet.pet = GameDataStore.getInstance().getWorm(req.input().readShort());
               seats[i].bet.alive = req.input().readByte() == 1;
               seats[i].bet.stat1 = req.input().readInt();
               seats[i].bet.stat2 = req.input().readInt();
            }
         }
      }

      short fishCount = req.input().readShort();
      Vector fishes = new Vector();

      for(int i = 0; i < fishCount; ++i) {
         short fishId = req.input().readShort();
         Fish fish = new Fish(fishId);
         Animal info = GameDataStore.getInstance().getAnimal(fishId);
         fish.title = info.title;
         fish.hitWidth = info.foodIdB;
         fish.hitHeight = info.foodIdA;
         if(!fromGarden) {
            req.input().readByte();
            fish.selected2 = req.input().readBoolean();
         }

         fish.quantity = 1;
         fishes.addElement(fish);
      }

      req.input().readShort();
      short extraCount = (short)(seats.length - 6);
      ToyEntry[] extras = new ToyEntry[extraCount];

      for(int i = 0; i < extraCount; ++i) {
         extras[i] = new ToyEntry(req.input().readShort());
      }

      if(ownerId == SkyGardenMidlet.playerData.id) {
         if(!fromGarden) {
            Vector objects = new Vector();
            short objectCount = req.input().readShort();

            for(int i = 0; i < objectCount; ++i) {
               short objectId = req.input().readShort();
               ObjectEntity object = new ObjectEntity(objectId);
               req.input().readShort();
               boolean used = req.input().readBoolean();
               object.quantity = 1;
               object.title = object.item.title;
               if(!used) {
                  objects.addElement(object);
               }
            }

            GameUtil.clearVector(GameDataStore.getInstance().typeSevenItems);
            GameDataStore.getInstance().typeSevenItems = objects;
            Vector items = readItems(req);
            GameDataStore.getInstance().sortItems(items);
         } else {
            Vector items = readItems(req);
            GameDataStore.getInstance().sortLoveItems(items);
         }
      }

      if(!fromGarden) {
         byte state = req.input().readByte();
         GameCanvas.renderer.applyState(ownerId, seats, fishes, extras, state);
         return;
      }

      if(ownerId == SkyGardenMidlet.playerData.id) {
         GardenScreen3.getInstance().ownerReady = req.input().readBoolean();
         GardenScreen3.getInstance().chatOpen = req.input().readBoolean();
         GardenScreen3.tickCounter = -1;
         if(GardenScreen3.getInstance().chatOpen) {
            GardenScreen3.tickCounter = 0;
         }
      } else {
         GardenScreen3.getInstance().menuVisible = req.input().readBoolean();
      }

      GardenScreen3.getInstance().applyState(ownerId, seats, fishes, extras);
   }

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

   public static Vector readItems(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector items = new Vector();

      for(int i = 0; i < count; ++i) {
         byte kind = req.input().readByte();
         short itemId = req.input().readShort();
         Hint item;
         switch(kind) {
         case 0:
            item = new Crop(itemId);
            break;
         case 1:
            item = new TableSeat(itemId);
            break;
         case 2:
            item = new Fish(itemId);
            ((Fish) item).hitHeight = ((Fish) item).sprite.foodIdA;
            break;
         case 3:
            item = new ToyEntry(itemId);
            break;
         case 4:
            item = new FertilizerEntry(itemId);
            break;
         case 5:
            item = new ToolSprite(itemId);
            break;
         case 7:
            item = new ObjectEntity(itemId);
            break;
         case 8:
            item = new StructureSprite(itemId);
            break;
         case 9:
            item = new Monster(itemId);
            break;
         case 10:
            item = new ItemTooltip(itemId);
            break;
         default:
            item = new Hint();
            break;
         }

         item.kind = kind;
         item.quantity = req.input().readShort();
         if(item.id > 0) {
            items.addElement(item);
         }
      }

      return items;
   }

   private void dispatchItemList(DataSource req) throws IOException {
      switch(req.input().readByte()) {
      case 0: {
         short count = req.input().readShort();
         Vector plants = new Vector();

         for(int i = 0; i < count; ++i) {
            PlantInfo plant = new PlantInfo();
            plant.type = 0;
            plant.id = req.input().readShort();
            plant.title = req.input().readUTF();
            plant.level = req.input().readShort();
            plant.rewards[0] = req.input().readInt();
            plant.rewards[1] = req.input().readInt();
            plant.growTime = req.input().readShort();
            plant.plantId = req.input().readShort();
            plant.harvestGold = req.input().readInt();
            plant.minLevel = req.input().readShort();
            plant.exp = req.input().readInt();
            plant.sellPrice = req.input().readShort();
            plant.enabled = req.input().readBoolean();
            plant.maxHp = req.input().readShort();
            plant.maxAttack = req.input().readShort();
            plant.setStats(req.input().readUTF());
            plant.setConfig(req.input().readUTF());
            plant.harvestCount = req.input().readInt();
            plant.catchPercent = req.input().readInt();
            plant.setStage(0);
            plants.addElement(plant);
         }

         GameDataStore.getInstance().saveFlowers(plants);
         return;
      }
      case 1:
         loadEggs(req);
         return;
      case 2:
         loadAnimals(req);
         return;
      case 3:
         loadToys(req);
         return;
      case 4:
         loadPets(req);
         return;
      case 5:
         loadTools(req);
         return;
      case 7:
         loadUsables(req);
         return;
      case 8:
         loadStructures(req);
         return;
      case 9:
         loadMonsters(req);
         return;
      case 10:
         loadItemCards(req);
         break;
      default:
         break;
      }

   }

   private static void loadLocalPlayer(DataSource req) throws IOException {
      SkyGardenMidlet.playerData = null;
      GameCanvas.renderer.currentPlayer = null;
      SkyGardenMidlet.playerData = new Player();
      SkyGardenMidlet.playerData.id = req.input().readInt();
      SkyGardenMidlet.playerData.title = req.input().readUTF();
      SkyGardenMidlet.playerData.fullName = SkyGardenMidlet.playerData.title;
      SkyGardenMidlet.playerData.level = req.input().readInt();
      req.input().readShort();
      SkyGardenMidlet.playerData.rewards[0] = req.input().readInt();
      SkyGardenMidlet.playerData.rewards[1] = req.input().readInt();
      SkyGardenMidlet.playerData.setAvatarId(req.input().readInt());
      SkyGardenMidlet.playerData.points = req.input().readInt();
      SkyGardenMidlet.playerData.updateFill();
      PacketSender.getInstance().sendPing();
   }

   private static void handleItemReward(DataSource req, boolean showEffect) throws IOException {
      byte kind = req.input().readByte();
      short itemId = req.input().readShort();
      short amount = req.input().readShort();
      String message = req.input().readUTF();
      GameDataStore.getInstance().addItem(kind, itemId, amount, true);
      if(message.length() > 0) {
         PlayerManager.getInstance().addChatLine(-9999, "Admin", message, "");
         ++Screen.notificationCount;
      }

      if(showEffect) {
         FloatText text = new FloatText();
         int x = GameCanvas.centerX - 20 + GameUtil.randomInt(40);
         int y = GameCanvas.centerY - 20 + GameUtil.randomInt(40);
         text.showItem("+" + amount, x - GameCanvas.gameWorld.offsetX, y - GameCanvas.gameWorld.offsetY, kind, itemId);
      }

   }

   private static void handlePointsUpdate(DataSource req) throws IOException {
      int delta = req.input().readInt();
      String message;
      if((message = req.input().readUTF()).length() > 0) {
         PlayerManager.getInstance().addChatLine(-9999, "Admin", message, "");
         ++Screen.notificationCount;
      }

      SkyGardenMidlet.playerData.setPoints(SkyGardenMidlet.playerData.points + delta);
   }

   private void loadMenuItems(DataSource req) throws IOException {
      Screen.menuItems.removeAllElements();

      while(req.input().available() > 0) {
         String label = req.input().readUTF();
         byte index = req.input().readByte();
         TextItem command = new TextItem(label, new SelectIndexAction(this, index));
         Screen.menuItems.addElement(command);
      }

      GardenScreen4.getInstance().initMenus();
   }

   private void handlePrompt(DataSource req) throws IOException {
      String message = req.input().readUTF();
      byte mode = req.input().readByte();
      byte actionId = req.input().readByte();
      if(mode == 0) {
         byte inputType = req.input().readByte();
         GameCanvas.effectManager.setup(message, new SubmitPromptInputAction(this, actionId), inputType);
         GameCanvas.effectManager.activate();
         return;
      }

      if(mode == 1) {
         GameCanvas.showConfirmDialog(message, new ConfirmPromptAction(this, actionId));
      }

   }

   private static void showWinnerList(DataSource req, short count) throws IOException {
      Vector winners = new Vector();

      for(int i = 0; i < count; ++i) {
         Hint entry = new Hint();
         entry.title = req.input().readUTF();
         winners.addElement(entry);
      }

      GameCanvas.refresh();
      MessageListScreen.getInstance().setItems(winners);
      MessageListScreen.getInstance().setup("Danh sách trúng thưởng", null, null, null);
   }

   private static void showTopPlayers(DataSource req, short count) throws IOException {
      Vector players = new Vector();

      for(int i = 0; i < count; ++i) {
         Player player = new Player();
         player.id = req.input().readInt();
         player.title = req.input().readUTF();
         player.level = req.input().readInt();
         player.rewards[0] = req.input().readInt();
         player.rewards[1] = req.input().readInt();
         player.faceDown = req.input().readBoolean();
         player.setAvatarId(req.input().readInt());
         player.score = req.input().readInt();
         player.status = req.input().readUTF();
         player.slot = req.input().readByte();
         player.score = req.input().readInt();
         player.showScore = true;
         players.addElement(player);
      }

      String gameName = "Tiến lên";
      MessageListScreen.getInstance().setItems(players);
      MessageListScreen.getInstance().setup("Cao thủ " + gameName, null, null, null);
   }

   private static void loadRanking(DataSource req, int listType, int count) throws IOException {
      Vector players = new Vector();

      for(int i = 0; i < count; ++i) {
         Player player = new Player();
         player.id = req.input().readInt();
         player.title = req.input().readUTF();
         player.level = req.input().readInt();
         player.rewards[0] = req.input().readInt();
         player.rewards[1] = req.input().readInt();
         player.setAvatarId(req.input().readInt());
         player.faceDown = req.input().readBoolean();
         player.status = req.input().readUTF();
         player.score = req.input().readInt();
         player.slot = req.input().readByte();
         players.addElement(player);
      }

      GardenScreen4.getInstance().listType = listType;
      GardenScreen4.getInstance().showRanking(players);
   }

   private static void handlePopup(DataSource req) throws IOException {
      boolean hasType = req.input().readBoolean();
      byte popupType = req.input().readByte();
      String message = req.input().readUTF();
      if(hasType) {
         PopupScreen.getInstance().showPopup(popupType, message);
         return;
      }

      PopupScreen.getInstance().showMessage(message);
   }

   private static void handleSpinBoard(DataSource req) throws IOException {
      Hint[] slots = new Hint[16];

      for(int i = 0; i < 16; ++i) {
         slots[i] = new Hint();
         slots[i].kind = req.input().readByte();
         if(slots[i].kind != -1) {
            slots[i].id = req.input().readShort();
            slots[i].quantity = req.input().readShort();
         }
      }

      SpinBoard.setup(slots, req.input().readUTF());
   }

   private static void loadStructures(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector structures = new Vector();

      for(int i = 0; i < count; ++i) {
         Structure structure = new Structure();
         structure.type = 8;
         structure.id = req.input().readByte();
         structure.title = req.input().readUTF();
         structure.rewards[0] = req.input().readInt();
         structure.rewards[1] = req.input().readInt();
         structure.setStats(req.input().readUTF());
         structure.refresh();
         structures.addElement(structure);
      }

      GameDataStore.getInstance().saveSpecialItems(structures);
   }

   private static void loadTools(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector tools = new Vector();

      for(int i = 0; i < count; ++i) {
         Tool tool = new Tool();
         tool.type = 5;
         tool.id = req.input().readByte();
         tool.title = req.input().readUTF();
         tool.reduction = req.input().readByte();
         tool.rewards[0] = req.input().readInt();
         tool.rewards[1] = req.input().readInt();
         tool.minLevel = req.input().readShort();
         tool.enabled = req.input().readBoolean();
         tool.setStats(req.input().readUTF());
         tool.setTimed(false);
         tools.addElement(tool);
      }

      GameDataStore.getInstance().saveFertilizers(tools);
   }

   private static void loadPets(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector pets = new Vector();

      for(int i = 0; i < count; ++i) {
         Pet pet = new Pet();
         pet.type = 4;
         pet.id = req.input().readByte();
         pet.title = req.input().readUTF();
         pet.rewards[0] = req.input().readInt();
         pet.rewards[1] = req.input().readInt();
         pet.minLevel = req.input().readShort();
         pet.enabled = req.input().readBoolean();
         pet.setStats(req.input().readUTF());
         pet.refresh();
         pets.addElement(pet);
      }

      GameDataStore.getInstance().saveWorms(pets);
   }

   private static void loadUsables(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector usables = new Vector();

      for(int i = 0; i < count; ++i) {
         UsableItem usable = new UsableItem();
         usable.type = 7;
         usable.id = req.input().readShort();
         usable.title = req.input().readUTF();
         usable.rewards[0] = req.input().readInt();
         usable.rewards[1] = req.input().readInt();
         usable.enabled = req.input().readBoolean();
         usable.durationDays = req.input().readShort();
         usable.setStats(req.input().readUTF());
         usable.refresh();
         usables.addElement(usable);
      }

      GameDataStore.getInstance().saveAvatars(usables);
   }

   private static void loadToys(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector toys = new Vector();

      for(int i = 0; i < count; ++i) {
         ToyInfo toy = new ToyInfo();
         toy.type = 3;
         toy.id = req.input().readByte();
         toy.title = req.input().readUTF();
         toy.rewards[0] = req.input().readInt();
         toy.rewards[1] = req.input().readInt();
         toy.minLevel = req.input().readShort();
         toy.enabled = req.input().readBoolean();
         toy.extraText = req.input().readUTF();
         toy.setStats(req.input().readUTF());
         toy.heartCount = req.input().readInt();
         toy.totalLifetime = req.input().readInt();
         toy.durationHours = req.input().readInt();
         toy.currencyType = req.input().readByte();
         toy.state = req.input().readByte();
         toy.goldCost = toy.rewards[1];
         toy.dinaCost = req.input().readInt();
         toy.setPermanent(false);
         toys.addElement(toy);
      }

      toys.addElement(new ToyInfo((byte)0));
      GameDataStore.getInstance().saveToys(toys);
   }

   private static void loadMonsters(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector monsters = new Vector();

      for(int i = 0; i < count; ++i) {
         MonsterInfo monster = new MonsterInfo();
         monster.type = 9;
         monster.id = req.input().readShort();
         monster.title = req.input().readUTF();
         monster.hp = req.input().readInt();
         monster.power = req.input().readInt();
         monster.reward = req.input().readInt();
         monster.kind = req.input().readShort();
         monster.setStats(req.input().readUTF());
         monsters.addElement(monster);
      }

      GameDataStore.getInstance().saveEggs(monsters);
   }

   private static void loadItemCards(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector cards = new Vector();

      for(int i = 0; i < count; ++i) {
         ItemCard card = new ItemCard();
         card.type = 10;
         card.id = req.input().readShort();
         card.title = req.input().readUTF();
         card.price = req.input().readInt();
         card.setStats(req.input().readUTF());
         cards.addElement(card);
      }

      GameDataStore.getInstance().saveGifts(cards);
   }

   private static void loadAnimals(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector animals = new Vector();

      for(int i = 0; i < count; ++i) {
         Animal animal = new Animal();
         animal.type = 2;
         animal.id = req.input().readByte();
         animal.title = req.input().readUTF();
         animal.rewards[0] = req.input().readInt();
         animal.rewards[1] = req.input().readInt();
         animal.foodIdA = req.input().readShort();
         animal.minLevel = req.input().readShort();
         animal.daysUntilLeave = req.input().readByte();
         animal.foodIdB = req.input().readShort();
         animal.healthBonus = req.input().readByte();
         animal.enabled = req.input().readBoolean();
         animal.daysAlive = req.input().readByte();
         animal.setStats(req.input().readUTF());
         animal.refresh();
         animals.addElement(animal);
      }

      GameDataStore.getInstance().saveAnimals(animals);
   }

   private static void loadEggs(DataSource req) throws IOException {
      short count = req.input().readShort();
      Vector cards = new Vector();

      for(int i = 0; i < count; ++i) {
         CardInfo card = new CardInfo();
         card.type = 1;
         card.id = req.input().readShort();
         card.title = req.input().readUTF();
         card.rewards[0] = req.input().readInt();
         card.rewards[1] = req.input().readInt();
         card.kind = req.input().readByte();
         card.developmentLoss = req.input().readShort();
         card.level = req.input().readShort();
         card.amount = req.input().readInt();
         card.power = req.input().readShort();
         card.minLevel = req.input().readShort();
         card.defense = req.input().readShort();
         card.speed = req.input().readShort();
         card.expBonus = req.input().readShort();
         card.enabled = req.input().readBoolean();
         card.goldBonus = req.input().readShort();
         card.setStats(req.input().readUTF());
         card.heartBonus = req.input().readInt();
         card.setMode(0);
         cards.addElement(card);
      }

      GameDataStore.getInstance().savePots(cards);
   }

   public final void onConnected() {
      GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
   }

   public final void onDisconnected() {
      GameCanvas.showOkDialog("Mất kết nối", new ConnectionLostOkAction(this));
   }
}
