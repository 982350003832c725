package unnamed;

import java.io.IOException;

import main.SkyGardenMidlet;

public final class PacketSender {
  private static PacketSender instance = null;
  private Connection2 connection = ConnectionProvider.getConnection();
  private Packet packet;

  // Hands the current packet to the connection, then clears it.
  private void dispatch() {
    this.connection.send(this.packet);
    this.packet.clear();
  }

  public static PacketSender getInstance() {
    if(instance == null) {
      instance = new PacketSender();
    }

    return instance;
  }

  public final void sendPing() {
    this.packet = new Packet(-70);
    dispatch();
  }

  public final void sendShort(int value) {
    this.packet = new Packet(-71);

    try {
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByte(int value) {
    this.packet = new Packet(-75);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendShortTriple(int last, int first, int second) {
    this.packet = new Packet(-63);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeShort(last);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntAndThreeShorts(int intValue, int first, int second, int third) {
    this.packet = new Packet(-60);

    try {
      this.packet.getOutput().writeInt(intValue);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeShort(third);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortAndStrings(int value, String first, String second) {
    this.packet = new Packet(-44);

    try {
      this.packet.getOutput().writeShort(value);
      this.packet.getOutput().writeUTF(first);
      this.packet.getOutput().writeUTF(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFiveStrings(String first, String second, String third, String fourth, String fifth) {
    this.packet = new Packet(-58);

    try {
      this.packet.getOutput().writeUTF(first);
      this.packet.getOutput().writeUTF(second);
      this.packet.getOutput().writeUTF(fourth);
      this.packet.getOutput().writeUTF(third);
      this.packet.getOutput().writeUTF(fifth);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void flush() {
    this.connection.flush();
  }

  public final void sendByteAndString(int value, String text) {
    this.packet = new Packet(-43);

    try {
      this.packet.getOutput().writeByte(value);
      this.packet.getOutput().writeUTF(text);
      this.packet.getOutput().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendStringsWithInt(String first, String second, String third, String fourth, int number, String fifth) {
    this.packet = new Packet(-1);

    try {
      this.packet.getOutput().writeUTF(first);
      this.packet.getOutput().writeUTF(second);
      this.packet.getOutput().writeUTF(third);
      this.packet.getOutput().writeUTF(fourth);
      this.packet.getOutput().writeInt(number);
      this.packet.getOutput().writeUTF(fifth);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendThreeStrings(String first, String second, String third) {
    this.packet = new Packet(-2);

    try {
      this.packet.getOutput().writeUTF(first);
      this.packet.getOutput().writeUTF(second);
      this.packet.getOutput().writeUTF(third);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendSignal() {
    this.packet = new Packet(-4);
    dispatch();
  }

  public final void sendShortValueAlt(int value) {
    this.packet = new Packet(-52);

    try {
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendBoolAndTwoShorts(boolean flag, int first, int second) {
    this.packet = new Packet(-16);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFlagAndShorts(boolean flag, int first, int second) {
    this.packet = new Packet(-18);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendMarker() {
    this.packet = new Packet(-39);
    dispatch();
  }

  public final void sendBoolByteShortOptByte(boolean flag, int byteValue, int shortValue, int optionalByte) {
    this.packet = new Packet(-24);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeByte(byteValue);
      this.packet.getOutput().writeShort(shortValue);
      if(optionalByte >= 0) {
        this.packet.getOutput().writeByte(optionalByte);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendBoolIntShort(boolean flag, int intValue, int shortValue) {
    this.packet = new Packet(-12);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeInt(intValue);
      this.packet.getOutput().writeShort(shortValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntAndShort(int intValue, int shortValue) {
    this.packet = new Packet(-23);

    try {
      this.packet.getOutput().writeInt(intValue);
      this.packet.getOutput().writeShort(shortValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFlagPairD(boolean flag, int first, int second) {
    this.packet = new Packet(-15);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFlagPairE(boolean flag, int first, int second) {
    this.packet = new Packet(-17);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendRawByte(byte value) {
    this.packet = new Packet(-5);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendSignalF() {
    this.packet = new Packet(-41);
    dispatch();
  }

  public final void sendSignalG() {
    this.packet = new Packet(-57);
    dispatch();
  }

  public final void sendString(String text) {
    this.packet = new Packet(-36);

    try {
      this.packet.getOutput().writeUTF(text);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendSignalH() {
    this.packet = new Packet(-8);
    dispatch();
  }

  public final void sendSignalI() {
    this.packet = new Packet(-40);
    dispatch();
  }

  public final void sendInt(int value) {
    this.packet = new Packet(-7);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendSignalJ() {
    this.packet = new Packet(-6);
    dispatch();
  }

  public final void sendBoolBytesShorts(boolean flag, int firstByte, int firstShort, int secondShort, int secondByte) {
    this.packet = new Packet(-14);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeByte(firstByte);
      this.packet.getOutput().writeShort(firstShort);
      this.packet.getOutput().writeShort(secondShort);
      this.packet.getOutput().writeByte(secondByte);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFlagPairF(boolean flag, int first, int second) {
    this.packet = new Packet(-19);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFlagPairG(boolean flag, int first, int second) {
    this.packet = new Packet(-20);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendStringAndShort(String text, int value) {
    this.packet = new Packet(-51);

    try {
      this.packet.getOutput().writeShort(value);
      this.packet.getOutput().writeUTF(text);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendBoolAndShort(boolean flag, int value) {
    this.packet = new Packet(-10);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendBool(boolean flag) {
    this.packet = new Packet(-64);

    try {
      this.packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendBoolB(boolean flag) {
    this.packet = new Packet(-65);

    try {
      this.packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendSignalK() {
    this.packet = new Packet(-66);
    dispatch();
  }

  public final void sendIntAndShortB(int intValue, int shortValue) {
    this.packet = new Packet(-11);

    try {
      this.packet.getOutput().writeInt(intValue);
      this.packet.getOutput().writeShort(shortValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortE(int value) {
    this.packet = new Packet(-25);

    try {
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendBoolAndByte(boolean flag, int value) {
    this.packet = new Packet(-13);

    try {
      this.packet.getOutput().writeBoolean(flag);
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendSignalL() {
    this.packet = new Packet(-62);
    dispatch();
  }

  public final void sendIntAndBool(int value, boolean flag) {
    this.packet = new Packet(-30);

    try {
      this.packet.getOutput().writeInt(value);
      this.packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntF(int value) {
    this.packet = new Packet(-32);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntG(int value) {
    this.packet = new Packet(-31);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntAndStringB(int value, String text) {
    this.packet = new Packet(-34);

    try {
      this.packet.getOutput().writeInt(value);
      this.packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendTypedPayload(int type, String text, int firstInt, int secondInt, int byteValue) {
    this.packet = new Packet(-35);

    try {
      this.packet.getOutput().writeByte(type);
      if(type == 0) {
        this.packet.getOutput().writeUTF(text);
      } else if(type == 1) {
        this.packet.getOutput().writeInt(firstInt);
      } else if(type == 2) {
        this.packet.getOutput().writeInt(secondInt);
      } else if(type == 3) {
        this.packet.getOutput().writeByte(byteValue);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendFourStrings(String first, String second, String third, String fourth) {
    this.packet = new Packet(-55);

    try {
      this.packet.getOutput().writeUTF(first);
      this.packet.getOutput().writeUTF(second);
      this.packet.getOutput().writeUTF(third);
      this.packet.getOutput().writeUTF(fourth);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntFourStringsTwoBytes(int value, String first, String second, String third, String fourth, int byteValue, int extra) {
    this.packet = new Packet(-53);

    try {
      this.packet.getOutput().writeInt(value);
      this.packet.getOutput().writeUTF(first);
      this.packet.getOutput().writeUTF(second);
      this.packet.getOutput().writeUTF(third);
      this.packet.getOutput().writeUTF(fourth);
      this.packet.getOutput().writeByte(byteValue);
      this.packet.getOutput().writeByte(1);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteH(int value) {
    this.packet = new Packet(-67);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendSignalM() {
    this.packet = new Packet(1);
    dispatch();
  }

  public final void sendShortI(int value) {
    this.packet = new Packet(2);

    try {
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendTwoShortsAndString(int first, int second, String text) {
    this.packet = new Packet(3);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendTwoShortsAndBool(int first, int second, boolean flag) {
    this.packet = new Packet(6);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsAndInt(int first, int second, int intValue) {
    this.packet = new Packet(5);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeInt(intValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsAndStringB(int first, int second, String text) {
    this.packet = new Packet(10);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsAndIntC(int first, int second, int intValue) {
    this.packet = new Packet(8);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeInt(intValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendTwoShortsC(int first, int second) {
    this.packet = new Packet(7);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendTwoShortsD(int first, int second) {
    this.packet = new Packet(4);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsStringC(int first, int second, String text) {
    this.packet = new Packet(9);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendPlayerX(int value) {
    this.packet = new Packet(28);

    try {
      this.packet.getOutput().writeInt(SkyGardenMidlet.player.x);
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteTwoShortsInt(int byteValue, int first, int second, int intValue) {
    this.packet = new Packet(29);

    try {
      this.packet.getOutput().writeByte(byteValue);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeInt(intValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntK(int value) {
    this.packet = new Packet(-73);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendSignalN() {
    this.packet = new Packet(-74);
    dispatch();
  }

  public final void sendSignalO() {
    this.packet = new Packet(-76);
    dispatch();
  }

  public final void sendBoolC(boolean flag) {
    this.packet = new Packet(-77);

    try {
      this.packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendBoolD(boolean flag) {
    this.packet = new Packet(-78);

    try {
      this.packet.getOutput().writeBoolean(flag);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsAndBytes(int first, int second, byte[] data) {
    this.packet = new Packet(25);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeByte(data.length);

      for(int i = 0; i < data.length; ++i) {
        this.packet.getOutput().write(data[i]);
      }
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendTwoShortsE(int first, int second) {
    this.packet = new Packet(12);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendTwoShortsF(int first, int second) {
    this.packet = new Packet(31);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendByteStringInt(int shortValue, String text, int intValue) {
    this.packet = new Packet(-45);

    try {
      this.packet.getOutput().writeByte(0);
      this.packet.getOutput().writeShort(shortValue);
      this.packet.getOutput().writeUTF(text);
      this.packet.getOutput().writeInt(intValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsAndByteD(int first, int second, int byteValue) {
    this.packet = new Packet(32);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeByte(byteValue);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteL(int value) {
    this.packet = new Packet(-46);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteStringC(int value, String text) {
    this.packet = new Packet(-47);

    try {
      this.packet.getOutput().writeByte(0);
      this.packet.getOutput().writeByte(value);
      this.packet.getOutput().writeUTF(text);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendIntM(int value) {
    this.packet = new Packet(-49);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendByteN(int value) {
    this.packet = new Packet(-47);

    try {
      this.packet.getOutput().writeByte(1);
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortO(int value) {
    this.packet = new Packet(-90);

    try {
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendShortP(int value) {
    this.packet = new Packet(-89);

    try {
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendSignalP() {
    this.packet = new Packet(-107);
    dispatch();
  }

  public final void sendSignalQ() {
    this.packet = new Packet(-108);
    dispatch();
  }

  public final void sendByteQ(int value) {
    this.packet = new Packet(77);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendSignalR() {
    this.packet = new Packet(79);
    dispatch();
  }

  public final void sendSignalS() {
    this.packet = new Packet(75);
    dispatch();
  }

  public final void sendShortR(int value) {
    this.packet = new Packet(80);

    try {
      this.packet.getOutput().writeShort(value);
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendSignalT() {
    this.packet = new Packet(78);
    dispatch();
  }

  public final void sendByteArray(int[] values) {
    this.packet = new Packet(76);

    try {
      this.packet.getOutput().writeByte(values.length);

      for(int i = 0; i < values.length; ++i) {
        this.packet.getOutput().writeByte(values[i]);
      }
    } catch (IOException e) {
      IOException unused = e;
      e.printStackTrace();
    }

    dispatch();
  }

  public final void sendSignalU() {
    this.packet = new Packet(82);
    dispatch();
  }

  public final void sendByteStringBool(byte value, String text, boolean flag) {
    this.packet = new Packet(-111);

    try {
      this.packet.getOutput().writeByte(value);
      this.packet.getOutput().writeUTF(text);
      this.packet.getOutput().writeBoolean(flag);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendIntS(int value) {
    this.packet = new Packet(-110);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendByteB(byte value) {
    this.packet = new Packet(-113);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendSignalV() {
    this.packet = new Packet(-112);
    dispatch();
  }

  public final void sendOptionalString(String text) {
    this.packet = new Packet(-115);

    try {
      if(text.length() > 0) {
        this.packet.getOutput().writeByte(1);
        this.packet.getOutput().writeUTF(text);
      } else {
        this.packet.getOutput().writeByte(0);
      }
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendIntPairG(int first, int second) {
    this.packet = new Packet(-116);

    try {
      this.packet.getOutput().writeInt(first);
      this.packet.getOutput().writeInt(second);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendIntPairH(int first, int second) {
    this.packet = new Packet(-118);

    try {
      this.packet.getOutput().writeInt(first);
      this.packet.getOutput().writeInt(second);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendIntT(int value) {
    this.packet = new Packet(-119);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (Exception e) {
    }

    dispatch();
  }

  public final void sendSignalW() {
    this.packet = new Packet(-120);
    dispatch();
  }

  public final void sendIntU(int value) {
    this.packet = new Packet(-82);

    try {
      this.packet.getOutput().writeInt(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteV(int value) {
    this.packet = new Packet(-83);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortPairI(int first, int second) {
    this.packet = new Packet(-81);

    try {
      this.packet.getOutput().writeShort(1);
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortPairJ(int first, int second) {
    this.packet = new Packet(-88);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortPairK(int first, int second) {
    this.packet = new Packet(-84);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteShortsByte(int firstByte, int firstShort, int secondShort, int secondByte) {
    this.packet = new Packet(-86);

    try {
      this.packet.getOutput().writeByte(firstByte);
      this.packet.getOutput().writeShort(firstShort);
      this.packet.getOutput().writeShort(secondShort);
      this.packet.getOutput().writeByte(secondByte);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsE(int last, int first, int second) {
    this.packet = new Packet(-91);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeShort(last);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortPairL(int first, int second) {
    this.packet = new Packet(-85);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendSignalX() {
    this.packet = new Packet(-87);
    dispatch();
  }

  public final void sendSignalY() {
    this.packet = new Packet(-92);
    dispatch();
  }

  public final void sendByteOptString(int type, String text) {
    this.packet = new Packet(-94);

    try {
      this.packet.getOutput().writeByte(type);
      if(type == 1) {
        this.packet.getOutput().writeUTF(text);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteShortOptByte(int byteValue, int shortValue, int optionalByte) {
    this.packet = new Packet(-95);

    try {
      this.packet.getOutput().writeByte(byteValue);
      this.packet.getOutput().writeShort(shortValue);
      if(optionalByte >= 0) {
        this.packet.getOutput().writeByte(optionalByte);
      }
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendByteW(int value) {
    this.packet = new Packet(-93);

    try {
      this.packet.getOutput().writeByte(value);
    } catch (IOException e) {
    }

    dispatch();
  }

  public final void sendShortsG(int first, int second, int third) {
    this.packet = new Packet(-96);

    try {
      this.packet.getOutput().writeShort(first);
      this.packet.getOutput().writeShort(second);
      this.packet.getOutput().writeShort(third);
    } catch (IOException e) {
    }

    dispatch();
  }
}
