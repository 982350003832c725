/*
 * Builds outgoing client messages and hands them to the connection. Each send method creates a new
 * Packet with a fixed signed opcode and writes its arguments to the packet's output in a fixed
 * order. It then calls dispatch, which passes the packet to the ConnectionProvider and closes it.
 * The packet field is the only mutable state and is replaced by every send call. Write exceptions
 * are caught inside each method, a few of which print the stack trace, and dispatch still runs
 * afterwards. disconnect forwards straight to the connection without building a packet.
 */
package unnamed;

import java.io.IOException;

import main.SkyGardenMidlet;

public final class PacketSender {
  /**
   * Stays null until the first getInstance call creates the cached sender.
   */
  private static PacketSender instance = null;
  /**
   * Resolved once, when this sender is constructed, so every later dispatch goes through that same
   * provider object.
   */
  private ConnectionProvider connection = ConnectionProvider.getInstance();
  /**
   * The message being built by the current send call; between calls it holds the last packet,
   * already sent and closed.
   */
  private Packet packet;

  // Hands the current packet to the connection, then clears it.
  private void dispatch() {
    // Sending happens before close, so the connection receives the packet while it is still open.
    this.connection.send(this.packet);
    this.packet.close();
  }

  /**
   * Lazily creates the sender on the first call and returns that cached object on every later
   * call.
   */
  public static PacketSender getInstance() {
    if(instance == null) {
      instance = new PacketSender();
    }

    return instance;
  }

  /**
   * Sends an opcode-only message with no payload; the other parameterless request methods below
   * work the same way under their own opcodes.
   */
  public final void sendImageListRequest() {
    this.packet = new Packet(-70);
    dispatch();
  }

  public final void sendImageRequest(int value) {
    this.packet = new Packet(-71);

    // If writeShort throws, the exception is dropped and dispatch below still sends whatever was
    // written before the failure.
    try {
      this.packet.output().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendMyRankRequest(int value) {
    this.packet = new Packet(-75);

    try {
      this.packet.output().writeByte(value);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  /**
   * The order on the wire differs from the parameter order: kind, id, then amount. For example,
   * sendSell(5, 2, 40) writes the shorts 2, 40, 5.
   */
  public final void sendSell(int amount, int kind, int id) {
    this.packet = new Packet(-63);

    try {
      this.packet.output().writeShort(kind);
      this.packet.output().writeShort(id);
      this.packet.output().writeShort(amount);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Writes the friend id as a full int, followed by kind, id and amount as shorts, in argument
   * order.
   */
  public final void sendGiveItem(int friendId, int kind, int id, int amount) {
    this.packet = new Packet(-60);

    try {
      this.packet.output().writeInt(friendId);
      this.packet.output().writeShort(kind);
      this.packet.output().writeShort(id);
      this.packet.output().writeShort(amount);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortAndStrings(int value, String first, String second) {
    this.packet = new Packet(-44);

    try {
      this.packet.output().writeShort(value);
      this.packet.output().writeUTF(first);
      this.packet.output().writeUTF(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Writes the five strings with writeUTF in argument order; the receiver has to read them back in
   * that same order.
   */
  public final void sendCardTopUp(String player, String card, String code, String serial, String referralCode) {
    this.packet = new Packet(-58);

    try {
      this.packet.output().writeUTF(player);
      this.packet.output().writeUTF(card);
      this.packet.output().writeUTF(code);
      this.packet.output().writeUTF(serial);
      this.packet.output().writeUTF(referralCode);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Does not touch the packet field; it only asks the connection to disconnect.
   */
  public final void disconnect() {
    this.connection.disconnect();
  }

  public final void sendByteAndString(int value, String text) {
    this.packet = new Packet(-43);

    try {
      this.packet.output().writeByte(value);
      this.packet.output().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  // Sent before login and register: the client's name and code.
  public final void sendClientInfo(String clientName, String clientCode) {
    this.packet = new Packet(-29);

    try {
      this.packet.output().writeUTF(clientName);
      this.packet.output().writeUTF(clientCode);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * The payload holds five UTF strings with providerId written as an int between platform and
   * referralCode. Moving any write changes the layout.
   */
  public final void sendLogin(String account, String password, String version, String platform, int providerId, String referralCode) {
    this.packet = new Packet(-1);

    try {
      this.packet.output().writeUTF(account);
      this.packet.output().writeUTF(password);
      this.packet.output().writeUTF(version);
      this.packet.output().writeUTF(platform);
      this.packet.output().writeInt(providerId);
      this.packet.output().writeUTF(referralCode);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendAccountRequest(String first, String second, String third) {
    this.packet = new Packet(-2);

    try {
      this.packet.output().writeUTF(first);
      this.packet.output().writeUTF(second);
      this.packet.output().writeUTF(third);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendCatalogVersionsRequest() {
    this.packet = new Packet(-4);
    dispatch();
  }

  public final void sendRankingRequest(int value) {
    this.packet = new Packet(-52);

    try {
      this.packet.output().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Place pot, place decoration, fertilize, plant, move pot and move decoration all share this
   * layout of a boolean followed by two shorts. They differ only in opcode.
   */
  public final void sendPlacePot(boolean flag, int first, int second) {
    this.packet = new Packet(-16);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendPlaceDecoration(boolean flag, int first, int second) {
    this.packet = new Packet(-18);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendDiaryRequest() {
    this.packet = new Packet(-39);
    dispatch();
  }

  /**
   * The trailing byte is optional. sendUpgradePot(true, 2, 7, -1) writes only true, 2, 7, while an
   * optionalByte of 0 writes a trailing 0, because zero counts as present.
   */
  public final void sendUpgradePot(boolean flag, int byteValue, int shortValue, int optionalByte) {
    this.packet = new Packet(-24);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeByte(byteValue);
      this.packet.output().writeShort(shortValue);
      // Any negative optionalByte leaves out the extra byte, so the payload length depends on this
      // argument.
      if(optionalByte >= 0) {
        this.packet.output().writeByte(optionalByte);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * The layout is a boolean, then an int, then a short. It differs from the plant-style methods,
   * which write two shorts after the boolean.
   */
  public final void sendWater(boolean flag, int intValue, int shortValue) {
    this.packet = new Packet(-12);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeInt(intValue);
      this.packet.output().writeShort(shortValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Writes an int then a short with no leading flag, the same layout sendCollectCoins uses under
   * its own opcode.
   */
  public final void sendCatchWorms(int intValue, int shortValue) {
    this.packet = new Packet(-23);

    try {
      this.packet.output().writeInt(intValue);
      this.packet.output().writeShort(shortValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFertilize(boolean flag, int first, int second) {
    this.packet = new Packet(-15);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendPlant(boolean flag, int first, int second) {
    this.packet = new Packet(-17);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Takes a Java byte, so callers are limited to the range -128 to 127 before the value reaches
   * writeByte.
   */
  public final void sendCatalogRequest(byte value) {
    this.packet = new Packet(-5);

    try {
      this.packet.output().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFinishTask() {
    this.packet = new Packet(-41);
    dispatch();
  }

  public final void sendFinishDailyTask() {
    this.packet = new Packet(-57);
    dispatch();
  }

  /**
   * Unlike most methods here, a write failure is printed with printStackTrace before the packet is
   * still dispatched.
   */
  public final void sendString(String text) {
    this.packet = new Packet(-36);

    try {
      this.packet.output().writeUTF(text);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendTasksRequest() {
    this.packet = new Packet(-8);
    dispatch();
  }

  public final void sendDailyTasksRequest() {
    this.packet = new Packet(-40);
    dispatch();
  }

  public final void sendGardenRequest(int value) {
    this.packet = new Packet(-7);

    try {
      this.packet.output().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFriendListRequest() {
    this.packet = new Packet(-6);
    dispatch();
  }

  /**
   * The layout is a boolean, a byte, two shorts and a byte. sendGuardShopBuy uses the same order
   * without the leading boolean.
   */
  public final void sendShopBuy(boolean flag, int firstByte, int firstShort, int secondShort, int secondByte) {
    this.packet = new Packet(-14);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeByte(firstByte);
      this.packet.output().writeShort(firstShort);
      this.packet.output().writeShort(secondShort);
      this.packet.output().writeByte(secondByte);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendMovePot(boolean flag, int first, int second) {
    this.packet = new Packet(-19);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendMoveDecoration(boolean flag, int first, int second) {
    this.packet = new Packet(-20);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * The wire order is reversed from the parameter order: the short value goes first and the text
   * second.
   */
  public final void sendStringAndShort(String text, int value) {
    this.packet = new Packet(-51);

    try {
      this.packet.output().writeShort(value);
      this.packet.output().writeUTF(text);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendHarvest(boolean flag, int value) {
    this.packet = new Packet(-10);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Harvest-all and water-all each carry a single boolean under separate opcodes.
   */
  public final void sendHarvestAll(boolean flag) {
    this.packet = new Packet(-64);

    try {
      this.packet.output().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendWaterAll(boolean flag) {
    this.packet = new Packet(-65);

    try {
      this.packet.output().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendCollectAllCoins() {
    this.packet = new Packet(-66);
    dispatch();
  }

  public final void sendCollectCoins(int intValue, int shortValue) {
    this.packet = new Packet(-11);

    try {
      this.packet.output().writeInt(intValue);
      this.packet.output().writeShort(shortValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFeedAnimal(int value) {
    this.packet = new Packet(-25);

    try {
      this.packet.output().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * The layout is a boolean, then the value as a byte. A write failure is printed before the
   * packet is sent anyway.
   */
  public final void sendTimedEvent(boolean flag, int value) {
    this.packet = new Packet(-13);

    try {
      this.packet.output().writeBoolean(flag);
      this.packet.output().writeByte(value);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendRefreshRequest() {
    this.packet = new Packet(-62);
    dispatch();
  }

  /**
   * Writes the player id as an int, followed by the accept flag as a boolean.
   */
  public final void sendFriendAnswer(int playerId, boolean accept) {
    this.packet = new Packet(-30);

    try {
      this.packet.output().writeInt(playerId);
      this.packet.output().writeBoolean(accept);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFriendRequest(int value) {
    this.packet = new Packet(-32);

    try {
      this.packet.output().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendDeleteFriend(int value) {
    this.packet = new Packet(-31);

    try {
      this.packet.output().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendPrivateMessage(int playerId, String text) {
    this.packet = new Packet(-34);

    try {
      this.packet.output().writeInt(playerId);
      this.packet.output().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * The type byte selects which single field follows it. For example, type 1 writes firstInt and
   * ignores text, secondInt and byteValue. Any type outside 0 to 3 sends the type byte alone.
   */
  public final void sendPlayerSearch(int type, String text, int firstInt, int secondInt, int byteValue) {
    this.packet = new Packet(-35);

    try {
      this.packet.output().writeByte(type);
      if(type == 0) {
        this.packet.output().writeUTF(text);
      } else if(type == 1) {
        this.packet.output().writeInt(firstInt);
      } else if(type == 2) {
        this.packet.output().writeInt(secondInt);
      } else if(type == 3) {
        this.packet.output().writeByte(byteValue);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Writes four UTF strings in argument order.
   */
  public final void sendChangePassword(String account, String oldPassword, String newPassword, String referralCode) {
    this.packet = new Packet(-55);

    try {
      this.packet.output().writeUTF(account);
      this.packet.output().writeUTF(oldPassword);
      this.packet.output().writeUTF(newPassword);
      this.packet.output().writeUTF(referralCode);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntFourStringsTwoBytes(int value, String first, String second, String third, String fourth, int byteValue, int extra) {
    this.packet = new Packet(-53);

    try {
      this.packet.output().writeInt(value);
      this.packet.output().writeUTF(first);
      this.packet.output().writeUTF(second);
      this.packet.output().writeUTF(third);
      this.packet.output().writeUTF(fourth);
      this.packet.output().writeByte(byteValue);
      this.packet.output().writeByte(1);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Catches Exception rather than only IOException, so any failure while writing is absorbed
   * before dispatch.
   */
  public final void sendPageSwitch(int value) {
    this.packet = new Packet(-67);

    try {
      this.packet.output().writeByte(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  /**
   * Positive opcodes from here on cover room and table messages.
   */
  public final void sendRoomListRequest() {
    this.packet = new Packet(1);
    dispatch();
  }

  public final void sendTableListRequest(int value) {
    this.packet = new Packet(2);

    try {
      this.packet.output().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Zone and room shorts lead this payload. The same prefix is used by ready, bet, table password,
   * kick, start game, leave table, table chat, play cards, pass, instant win and player count.
   */
  public final void sendJoinTable(int zone, int room, String password) {
    this.packet = new Packet(3);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeUTF(password);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendReady(int zone, int room, boolean ready) {
    this.packet = new Packet(6);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeBoolean(ready);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * The stake is written as a full int after the zone and room shorts.
   */
  public final void sendBet(int zone, int room, int stake) {
    this.packet = new Packet(5);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeInt(stake);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendTablePassword(int zone, int room, String password) {
    this.packet = new Packet(10);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeUTF(password);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendKick(int zone, int room, int playerId) {
    this.packet = new Packet(8);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeInt(playerId);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendStartGame(int zone, int room) {
    this.packet = new Packet(7);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendLeaveTable(int zone, int room) {
    this.packet = new Packet(4);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendTableChat(int zone, int room, String message) {
    this.packet = new Packet(9);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeUTF(message);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * SkyGardenMidlet.playerData must be non-null here. A NullPointerException would not be caught
   * by the IOException handler, so it would leave the method before dispatch. The player id is
   * read when the call is made.
   */
  public final void sendFindTable(int value) {
    this.packet = new Packet(28);

    try {
      this.packet.output().writeInt(SkyGardenMidlet.playerData.id);
      this.packet.output().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * There is no zone/room prefix here: a byte comes first, then two shorts and an int.
   */
  public final void sendTableInvite(int byteValue, int first, int second, int intValue) {
    this.packet = new Packet(29);

    try {
      this.packet.output().writeByte(byteValue);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
      this.packet.output().writeInt(intValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendInt73(int value) {
    this.packet = new Packet(-73);

    try {
      this.packet.output().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendForumLinkRequest() {
    this.packet = new Packet(-74);
    dispatch();
  }

  public final void sendSpinBoardRequest() {
    this.packet = new Packet(-76);
    dispatch();
  }

  public final void sendSpin(boolean flag) {
    this.packet = new Packet(-77);

    try {
      this.packet.output().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendCloudInfra(boolean flag) {
    this.packet = new Packet(-78);

    try {
      this.packet.output().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * The payload is zone, room, a count byte, then one byte per card written with write(int). For
   * example, zone 1, room 3 and cards {5, 12} write 1, 3, 2, 5, 12.
   */
  public final void sendPlayCards(int zone, int room, byte[] cards) {
    this.packet = new Packet(25);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeByte(cards.length);

      for(int i = 0; i < cards.length; ++i) {
        this.packet.output().write(cards[i]);
      }
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendPass(int zone, int room) {
    this.packet = new Packet(12);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendInstantWin(int zone, int room) {
    this.packet = new Packet(31);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
    } catch (Exception e) {
    }

    dispatch();
  }

  /**
   * A constant 0 byte comes before the short, string and int taken from the arguments.
   */
  public final void sendByteStringInt(int shortValue, String text, int intValue) {
    this.packet = new Packet(-45);

    try {
      this.packet.output().writeByte(0);
      this.packet.output().writeShort(shortValue);
      this.packet.output().writeUTF(text);
      this.packet.output().writeInt(intValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendPlayerCount(int zone, int room, int count) {
    this.packet = new Packet(32);

    try {
      this.packet.output().writeShort(zone);
      this.packet.output().writeShort(room);
      this.packet.output().writeByte(count);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendMenuSelection(int value) {
    this.packet = new Packet(-46);

    try {
      this.packet.output().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Opcode -47 is shared with sendPromptConfirm. A first byte of 0 marks this form, which carries
   * text, and a 1 marks the confirm form, which has no text.
   */
  public final void sendPromptAnswer(int value, String text) {
    this.packet = new Packet(-47);

    try {
      this.packet.output().writeByte(0);
      this.packet.output().writeByte(value);
      this.packet.output().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendInt49(int value) {
    this.packet = new Packet(-49);

    try {
      this.packet.output().writeInt(value);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  /**
   * Writes a leading constant 1 byte, then the value byte, and no string.
   */
  public final void sendPromptConfirm(int value) {
    this.packet = new Packet(-47);

    try {
      this.packet.output().writeByte(1);
      this.packet.output().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendGiftDetailRequest(int value) {
    this.packet = new Packet(-90);

    try {
      this.packet.output().writeShort(value);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendGiftExchange(int value) {
    this.packet = new Packet(-89);

    try {
      this.packet.output().writeShort(value);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendFreeSpin() {
    this.packet = new Packet(-107);
    dispatch();
  }

  public final void sendMusicRequest() {
    this.packet = new Packet(-108);
    dispatch();
  }

  /**
   * The card-play messages below use opcodes 75 to 82, each with either one small field or no
   * payload.
   */
  public final void sendDiscard(int value) {
    this.packet = new Packet(77);

    try {
      this.packet.output().writeByte(value);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendEat() {
    this.packet = new Packet(79);
    dispatch();
  }

  public final void sendLayOff() {
    this.packet = new Packet(75);
    dispatch();
  }

  public final void sendLayDown(int value) {
    this.packet = new Packet(80);

    try {
      this.packet.output().writeShort(value);
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendDraw() {
    this.packet = new Packet(78);
    dispatch();
  }

  /**
   * The payload is a count byte followed by each value as a byte, with no zone or room. An empty
   * array sends just a single 0.
   */
  public final void sendChosenCards(int[] values) {
    this.packet = new Packet(76);

    try {
      this.packet.output().writeByte(values.length);

      for(int i = 0; i < values.length; ++i) {
        this.packet.output().writeByte(values[i]);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendSortRequest() {
    this.packet = new Packet(82);
    dispatch();
  }

  /**
   * Writes the byte, a UTF string, then a boolean. Any exception is caught before dispatch.
   */
  public final void sendMarriage(byte value, String text, boolean flag) {
    this.packet = new Packet(-111);

    try {
      this.packet.output().writeByte(value);
      this.packet.output().writeUTF(text);
      this.packet.output().writeBoolean(flag);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendLoveGardenRequest(int value) {
    this.packet = new Packet(-110);

    try {
      this.packet.output().writeInt(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendCoupleRankingRequest(byte value) {
    this.packet = new Packet(-113);

    try {
      this.packet.output().writeByte(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendLeaveLoveGarden() {
    this.packet = new Packet(-112);
    dispatch();
  }

  /**
   * A non-empty text sends a 1 byte plus the string. An empty text sends only a 0 byte, so ""
   * produces a one-byte payload.
   */
  public final void sendCoupleListRequest(String text) {
    this.packet = new Packet(-115);

    try {
      if(text.length() > 0) {
        this.packet.output().writeByte(1);
        this.packet.output().writeUTF(text);
      } else {
        this.packet.output().writeByte(0);
      }
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendIntPair116(int first, int second) {
    this.packet = new Packet(-116);

    try {
      this.packet.output().writeInt(first);
      this.packet.output().writeInt(second);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendCoupleFriendRequest(int first, int second) {
    this.packet = new Packet(-118);

    try {
      this.packet.output().writeInt(first);
      this.packet.output().writeInt(second);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendRemoveDecoration(int value) {
    this.packet = new Packet(-119);

    try {
      this.packet.output().writeInt(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendSignal120() {
    this.packet = new Packet(-120);
    dispatch();
  }

  public final void sendGuardGardenRequest(int value) {
    this.packet = new Packet(-82);

    try {
      this.packet.output().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendExpandLand(int value) {
    this.packet = new Packet(-83);

    try {
      this.packet.output().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * A constant short 1 is written before the two argument shorts.
   */
  public final void sendGuardUseItem(int first, int second) {
    this.packet = new Packet(-81);

    try {
      this.packet.output().writeShort(1);
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendGuardPlant(int first, int second) {
    this.packet = new Packet(-88);

    try {
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendGuardPlacePot(int first, int second) {
    this.packet = new Packet(-84);

    try {
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendGuardShopBuy(int firstByte, int firstShort, int secondShort, int secondByte) {
    this.packet = new Packet(-86);

    try {
      this.packet.output().writeByte(firstByte);
      this.packet.output().writeShort(firstShort);
      this.packet.output().writeShort(secondShort);
      this.packet.output().writeByte(secondByte);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Uses the same reordering as sendSell: kind, id, amount, whatever order the parameters are in.
   */
  public final void sendGuardSell(int amount, int kind, int id) {
    this.packet = new Packet(-91);

    try {
      this.packet.output().writeShort(kind);
      this.packet.output().writeShort(id);
      this.packet.output().writeShort(amount);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendGuardMove(int first, int second) {
    this.packet = new Packet(-85);

    try {
      this.packet.output().writeShort(first);
      this.packet.output().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendWarriorRankingRequest() {
    this.packet = new Packet(-87);
    dispatch();
  }

  public final void sendMyWarriorRankRequest() {
    this.packet = new Packet(-92);
    dispatch();
  }

  /**
   * The text is written only when type is 1; every other type sends the type byte alone.
   */
  public final void sendGuardFriendsRequest(int type, String text) {
    this.packet = new Packet(-94);

    try {
      this.packet.output().writeByte(type);
      if(type == 1) {
        this.packet.output().writeUTF(text);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Same as sendUpgradePot without the leading boolean. A negative optionalByte leaves out the
   * trailing byte.
   */
  public final void sendGuardUpgrade(int byteValue, int shortValue, int optionalByte) {
    this.packet = new Packet(-95);

    try {
      this.packet.output().writeByte(byteValue);
      this.packet.output().writeShort(shortValue);
      if(optionalByte >= 0) {
        this.packet.output().writeByte(optionalByte);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendLevelRequest(int value) {
    this.packet = new Packet(-93);

    try {
      this.packet.output().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  /**
   * Here the parameter order matches the wire order of kind, id, amount, unlike sendSell and
   * sendGuardSell.
   */
  public final void sendInventoryBuy(int kind, int id, int amount) {
    this.packet = new Packet(-96);

    try {
      this.packet.output().writeShort(kind);
      this.packet.output().writeShort(id);
      this.packet.output().writeShort(amount);
    } catch (IOException e) {
    }

    dispatch();
  }
}
