// Stand-in server: the lucky spin, the top-up list (billing answers unpaid) and the forum link. Not the real server.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import stub.StandInServer.Account;
import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Spin implements StandInServer.Area {
    static final int PRICE = 4000;
    // the 16 tiles of the board, clockwise: kind (-1 nothing, -2 Gold, else an item kind), item id, quantity
    static final int[] KIND = {-2, 0, -1, 5, -2, 3, -1, 0, -2, 5, -1, 3, -2, 0, -1, 5};
    static final int[] ID = {0, 1, 0, 1, 0, 1, 0, 2, 0, 2, 0, 2, 0, 3, 0, 1};
    static final int[] QTY = {100, 1, 0, 1, 200, 1, 0, 1, 500, 2, 0, 1, 300, 1, 0, 1};
    // free turns left, per account id; a new player has one
    static final Map<Integer, Integer> freeTurns = new HashMap<>();
    // the prizes won, per account id: "kind:id" -> quantity
    static final Map<Integer, Map<String, Integer>> items = new HashMap<>();
    static final Map<Session, Boolean> told = Collections.synchronizedMap(new WeakHashMap<>());
    static final Random random = new Random();

    // -46: the server's entries of the farm menu (after log in)
    static void menu(Session s) throws IOException {
        Out o = new Out();
        o.writeUTF("Nạp Tiền");
        o.writeByte(0);
        s.send(-46, o);
    }

    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        Account a = s.account;
        if (a == null) {
            return false;
        }
        synchronized (freeTurns) {
            freeTurns.putIfAbsent(a.id, 1);
        }
        switch (type) {
            case -76: { // the board; the free turns are told once a session
                if (told.put(s, true) == null && freeTurns.get(a.id) > 0) {
                    Out o = new Out();
                    o.writeInt(freeTurns.get(a.id));
                    s.send(-107, o);
                }
                Out o = new Out();
                for (int i = 0; i < 16; i++) {
                    o.writeByte(KIND[i]);
                    if (KIND[i] != -1) {
                        o.writeShort(ID[i]);
                        o.writeShort(QTY[i]);
                    }
                }
                o.writeUTF("Mỗi lượt quay " + PRICE + " Gold");
                s.send(-76, o);
                return true;
            }
            case -107: // a free turn
                if (freeTurns.get(a.id) <= 0) {
                    result(s, -1, "Bạn đã hết lượt quay miễn phí");
                } else {
                    freeTurns.put(a.id, freeTurns.get(a.id) - 1);
                    spin(s);
                }
                return true;
            case -77: // a paid turn: false asks the price, true pays it
                if (!p.readBoolean()) {
                    result(s, -1, "Bạn có muốn quay với giá " + PRICE + " Gold không?");
                } else if (a.gold < PRICE) {
                    result(s, -1, "Bạn không đủ Gold");
                } else {
                    a.gold -= PRICE;
                    Out o = new Out();
                    o.writeByte(1);
                    o.writeInt(-PRICE);
                    o.writeUTF("Bạn đã trả " + PRICE + " Gold cho một lượt quay");
                    s.send(-37, o);
                    spin(s);
                }
                return true;
            case -46: { // a server menu entry: 0 is the top-up list {label, sublabel, hint (SMS number)}
                Out o = new Out();
                o.writeUTF("Thẻ cào Viettel");
                o.writeUTF("VIETTEL");
                o.writeUTF("");
                o.writeUTF("Tin nhắn SMS");
                o.writeUTF("NAP " + a.name);
                o.writeUTF("8700");
                s.send(-36, o);
                return true;
            }
            case -58: // scratch card: name, card type, code, serial, referral; a stand-in never credits it
                s.message("Nạp thẻ không thành công: thẻ không hợp lệ.");
                return true;
            default:
                return false;
        }
    }

    // The server picks the tile, counts the prize and tells the tile and its text (-77).
    static void spin(Session s) throws IOException {
        int i = random.nextInt(16);
        Account a = s.account;
        String text;
        if (KIND[i] == -1) {
            text = "Chúc bạn may mắn lần sau!";
        } else if (KIND[i] == -2) {
            a.gold += QTY[i];
            text = "Chúc mừng bạn, bạn quay được " + QTY[i] + " Gold";
        } else {
            synchronized (items) {
                items.computeIfAbsent(a.id, k -> new HashMap<>()).merge(KIND[i] + ":" + ID[i], QTY[i], Integer::sum);
            }
            Out o = new Out();
            o.writeByte(KIND[i]);
            o.writeShort(ID[i]);
            o.writeShort(QTY[i]);
            o.writeUTF("");
            s.send(-61, o);
            text = "Chúc mừng bạn, bạn quay được " + QTY[i] + " " + Catalog.name(KIND[i], ID[i]);
        }
        result(s, i, text);
    }

    static void result(Session s, int tile, String text) throws IOException {
        Out o = new Out();
        o.writeBoolean(tile >= 0);
        o.writeByte(tile);
        o.writeUTF(text);
        s.send(-77, o);
    }
}
