// Stand-in server: marriage and the love garden. Not the real server.
// Keeps who proposed to whom, the couples, and each couple's shared garden: six plots (a pot, a
// flower planted at a time; a flower blooms after growTime units, one a second as the client counts, and
// is ripe Farm.bloom() units later; a blooming flower not yet watered is thirsty, as on the farm),
// a shared warehouse (what either partner buys there), the scores (A "Chung thủy": ten minutes
// together; B "Yêu thích": visits; C: hearts from harvests) and who is in the garden.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.StandInServer.Account;
import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Love implements StandInServer.Area {
    static final Map<Integer, Integer> proposals = new HashMap<>(); // proposer -> the one asked
    static final Map<Integer, Couple> couples = new HashMap<>(); // each partner -> the couple

    static class Couple {
        Account a, b;
        int scoreA, scoreB, scoreC;
        short[] pots = {-1, -1, -1, -1, -1, -1};
        short[] flowers = {-1, -1, -1, -1, -1, -1};
        long[] planted = new long[6];
        boolean[] watered = new boolean[6];
        Map<Integer, Integer> stock = new HashMap<>(); // kind * 1000 + id -> quantity
        Set<Integer> inside = new HashSet<>();
        long together; // when both came in, or 0

        Couple(Account a, Account b) {
            this.a = a;
            this.b = b;
            stock.put(1000 + 1, 2); // two "Chậu Đất"
            stock.put(1, 2); // two "Hoa Hồng" seeds
        }

        Account partner(int id) {
            return a.id == id ? b : a;
        }

        void add(int kind, int id, int n) {
            stock.merge(kind * 1000 + id, n, Integer::sum);
        }
    }

    // After log in: whether the player is married (-111 -1).
    static void loggedIn(Session s) throws IOException {
        Out o = new Out();
        o.writeByte(-1);
        o.writeBoolean(couples.containsKey(s.account.id));
        s.send(-111, o);
    }

    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        if (s.account == null) {
            return false;
        }
        int me = s.account.id;
        Couple c = couples.get(me);
        switch (type) {
            case -111: { // 0 name: propose; 1 name, yes: answer the proposal of name
                byte act = p.readByte();
                Account other = StandInServer.account(p.readUTF());
                boolean yes = p.readBoolean();
                if (other == null || other.id == me) {
                    s.message("Tài khoản không tồn tại");
                } else if (act == 0) {
                    if (c != null || couples.containsKey(other.id)) {
                        s.message("Nick đã kết hôn");
                        return true;
                    }
                    proposals.put(me, other.id);
                    Session to = StandInServer.online(other.id);
                    if (to != null) {
                        Out o = new Out();
                        o.writeByte(0);
                        o.writeInt(me);
                        o.writeUTF(s.account.name);
                        to.send(-111, o);
                    }
                } else if (proposals.remove(other.id, me)) {
                    if (yes && c == null && !couples.containsKey(other.id)) {
                        Couple n = new Couple(other, s.account);
                        couples.put(me, n);
                        couples.put(other.id, n);
                        loggedIn(s);
                    }
                    Session to = StandInServer.online(other.id);
                    if (to != null) {
                        Out o = new Out();
                        o.writeByte(1);
                        o.writeUTF(s.account.name);
                        o.writeBoolean(couples.containsKey(me) && couples.get(me).partner(me) == other);
                        to.send(-111, o);
                    }
                }
                return true;
            }
            case -110: { // the love garden of a player's couple
                Couple g = couples.get(p.readInt());
                if (g == null) {
                    s.message("Nick chưa kết hôn hoặc không tồn tại");
                    return true;
                }
                boolean own = g == c;
                if (!own && c != null) {
                    leave(s, c);
                }
                if (own) {
                    Session partner = StandInServer.online(g.partner(me).id);
                    g.inside.add(me);
                    if (g.inside.contains(g.partner(me).id) && partner != null) {
                        g.together = System.currentTimeMillis();
                        Out o = new Out();
                        o.writeByte(1);
                        partner.send(-110, o);
                    }
                } else {
                    g.scoreB++;
                    for (Account x : new Account[]{g.a, g.b}) {
                        Session in = StandInServer.online(x.id);
                        if (in != null && g.inside.contains(x.id)) {
                            Out o = new Out();
                            o.writeByte(1);
                            o.writeInt(1);
                            in.send(-114, o);
                        }
                    }
                }
                sendGarden(s, g, own);
                return true;
            }
            case -112: // the player leaves the love garden
                if (c != null) {
                    leave(s, c);
                }
                return true;
            case -113: { // the couples ranking: 0 "Chung thủy" (A), 1 "Yêu thích" (B)
                byte by = p.readByte();
                List<Couple> list = new ArrayList<>(new HashSet<>(couples.values()));
                list.sort((x, y) -> by == 0 ? y.scoreA - x.scoreA : y.scoreB - x.scoreB);
                Out o = new Out();
                o.writeByte(by);
                writePairs(o, list, by);
                s.send(-113, o);
                return true;
            }
            case -115: { // the love garden's friends: 0 the lists; 1 name: search a married player
                List<Couple> found = new ArrayList<>();
                if (p.readByte() == 1) {
                    Account who = StandInServer.account(p.readUTF());
                    if (who != null && couples.containsKey(who.id)) {
                        found.add(couples.get(who.id));
                    }
                    Out o = new Out();
                    writePairs(o, found, 0);
                    s.send(-115, o);
                    return true;
                }
                if (c != null) {
                    found.add(c);
                }
                List<Couple> others = new ArrayList<>(new HashSet<>(couples.values()));
                others.remove(c);
                Out o = new Out();
                writePairs(o, found, 0);
                writePairs(o, others, 0);
                s.send(-115, o);
                return true;
            }
            default:
                break;
        }
        // the plots of the love garden: the packets of the farm with isEden false
        if (c == null || type < -24 || type > -10 || p.readBoolean()) {
            return false;
        }
        Out o = new Out();
        switch (type) {
            case -16: { // a pot placed on a plot (-1: back to the warehouse)
                short plot = p.readShort();
                short pot = p.readShort();
                if (pot == -1) {
                    c.add(1, c.pots[plot], 1);
                    c.pots[plot] = -1;
                    c.flowers[plot] = -1;
                } else if (c.pots[plot] == -1 && c.stock.getOrDefault(1000 + pot, 0) > 0) {
                    c.add(1, pot, -1);
                    c.pots[plot] = pot;
                } else {
                    return true;
                }
                o.writeShort(plot);
                o.writeShort(pot);
                break;
            }
            case -17: { // a flower planted (-1: uprooted)
                short plot = p.readShort();
                short flower = p.readShort();
                if (flower != -1 && (c.pots[plot] == -1 || c.flowers[plot] != -1 || c.stock.getOrDefault((int) flower, 0) <= 0)) {
                    return true;
                }
                if (flower != -1) {
                    c.add(0, flower, -1);
                    c.planted[plot] = System.currentTimeMillis();
                    c.watered[plot] = false;
                }
                c.flowers[plot] = flower;
                o.writeShort(plot);
                o.writeShort(flower);
                o.writeShort(0);
                break;
            }
            case -12: { // water the plant: owner, plot
                p.readInt();
                short plot = p.readShort();
                if (c.flowers[plot] == -1) {
                    return true;
                }
                c.watered[plot] = true;
                o.writeShort(plot);
                o.writeInt(0);
                break;
            }
            case -10: { // harvest a ripe plant: gold and exp as on the farm, hearts for the couple
                short plot = p.readShort();
                if (c.flowers[plot] == -1 || elapsed(c, plot) != -50) {
                    return true;
                }
                int flower = c.flowers[plot];
                int gold = 20 * flower;
                c.flowers[plot] = -1;
                for (Account x : new Account[]{c.a, c.b}) {
                    if (c.inside.contains(x.id)) {
                        x.gold += gold; // each partner in the garden sees the gold added
                    }
                }
                o.writeShort(plot);
                o.writeInt(gold);
                o.writeInt(0);
                o.writeInt(10 * flower);
                sendBoth(c, -10, o);
                int hearts = 1 + c.pots[plot];
                c.scoreC += hearts;
                o = new Out();
                o.writeBoolean(true);
                o.writeInt(hearts);
                sendBoth(c, -119, o);
                return true;
            }
            case -24: { // upgrade a pot: 0 plot: the prices; 1 plot currency: upgrade
                byte step = p.readByte();
                short plot = p.readShort();
                short pot = c.pots[plot];
                int gold = Catalog.price(1, pot + 1, 0), dina = Catalog.price(1, pot + 1, 1);
                if (pot == -1 || gold < 0) {
                    s.message("Chậu đã nâng cấp tối đa");
                    return true;
                }
                o.writeByte(step);
                o.writeShort(plot);
                if (step == 0) {
                    o.writeInt(Math.max(gold, 100));
                    o.writeInt(Math.max(dina, 1));
                    o.writeUTF("Nâng cấp " + Catalog.name(1, pot) + " lên " + Catalog.name(1, pot + 1));
                    s.send(-24, o);
                    return true;
                }
                byte currency = p.readByte();
                int price = currency == 0 ? Math.max(gold, 100) : Math.max(dina, 1);
                if (!s.account.pay(currency, price)) {
                    s.message(currency == 0 ? "Bạn không đủ Gold" : "Bạn không đủ Dina");
                    return true;
                }
                c.pots[plot]++;
                o.writeBoolean(true);
                o.writeShort(c.pots[plot]);
                o.writeByte(currency);
                o.writeInt(price);
                s.send(-24, o);
                return true;
            }
            case -14: { // bought in the love garden: into the couple's warehouse
                byte kind = p.readByte();
                short id = p.readShort();
                short n = p.readShort();
                p.readByte(); // "Mua" names no currency: the item's own
                byte currency = (byte) (Catalog.price(kind, id, 0) > 0 ? 0 : 1);
                int price = Catalog.price(kind, id, currency);
                if (price <= 0 || n <= 0 || !s.account.pay(currency, price * n)) {
                    s.message(currency == 0 ? "Bạn không đủ tiền để mua" : "Bạn không đủ Dina để mua");
                    return true;
                }
                c.add(kind, id, n);
                s.send(-14, o.purchase(kind, id, n, currency, price * n));
                Session to = StandInServer.online(c.partner(me).id);
                if (to != null && c.inside.contains(c.partner(me).id)) { // the partner in the garden sees it in the warehouse
                    to.send(-14, new Out().purchase(kind, id, n, 2, 0)); // paid by the other: the client takes no money for currency 2
                }
                return true;
            }
            default:
                return false;
        }
        sendBoth(c, type, o);
        return true;
    }

    // The partner still in the garden sees the player leave; the time together counts.
    static void leave(Session s, Couple c) throws IOException {
        int me = s.account.id;
        if (!c.inside.remove(me)) {
            return;
        }
        Account partner = c.partner(me);
        Session to = StandInServer.online(partner.id);
        if (c.together > 0) {
            c.scoreA += (int) ((System.currentTimeMillis() - c.together) / 600000);
            c.together = 0;
        }
        if (to != null && c.inside.contains(partner.id)) {
            Out o = new Out();
            o.writeByte(2);
            to.send(-110, o);
            o = new Out();
            o.writeInt(me);
            to.send(-112, o);
        }
    }

    // To each partner in the garden: what one did there.
    static void sendBoth(Couple c, int type, Out o) throws IOException {
        for (Account x : new Account[]{c.a, c.b}) {
            Session in = StandInServer.online(x.id);
            if (in != null && c.inside.contains(x.id)) {
                in.send(type, o);
            }
        }
    }

    // The plant's grown units (one a second, up to growTime: in bloom), or -50 once ripe.
    static short elapsed(Couple c, int plot) {
        int grown = (int) ((System.currentTimeMillis() - c.planted[plot]) / 1000), grow = Catalog.growTime(c.flowers[plot]);
        return (short) (grown >= grow + Farm.bloom() ? -50 : Math.min(grown, grow));
    }

    static void writePairs(Out o, List<Couple> list, int by) throws IOException {
        o.writeInt(list.size());
        for (Couple c : list) {
            for (Account x : new Account[]{c.a, c.b}) {
                o.writeInt(x.id);
                o.writeUTF(x.name);
                o.writeInt(0);
            }
            o.writeInt(by == 0 ? c.scoreA : c.scoreB);
        }
    }

    // -110 mode 0: both partners, the scores, the garden (GARDEN with fromGarden).
    static void sendGarden(Session s, Couple c, boolean own) throws IOException {
        Out o = new Out();
        o.writeByte(0);
        for (Account x : new Account[]{c.a, c.b}) {
            o.writeInt(x.id);
            o.writeUTF(x.name);
            o.writeInt(x.level);
            o.writeInt(x.gold);
            o.writeInt(0);
        }
        o.writeInt(c.scoreA);
        o.writeInt(c.scoreB);
        o.writeInt(c.scoreC);
        o.writeByte(0);
        o.writeByte(0);
        o.writeShort(6);
        for (int i = 0; i < 6; i++) {
            o.writeShort(c.pots[i]);
            if (c.pots[i] != -1) {
                o.writeShort(c.flowers[i]);
                if (c.flowers[i] != -1) {
                    short grown = elapsed(c, i);
                    o.writeShort(grown);
                    o.writeInt(0);
                    o.writeInt(grown == Catalog.growTime(c.flowers[i]) && !c.watered[i] ? 1 : 0);
                    o.writeByte(0);
                    o.writeShort(-1);
                    o.writeByte(0);
                    o.writeInt(0);
                    o.writeInt(0);
                }
            }
        }
        o.writeShort(0);
        o.writeShort(0);
        if (own) {
            List<Integer> keys = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : c.stock.entrySet()) {
                if (e.getValue() > 0) {
                    keys.add(e.getKey());
                }
            }
            o.writeShort(keys.size());
            for (int k : keys) {
                o.writeByte(k / 1000);
                o.writeShort(k % 1000);
                o.writeShort(c.stock.get(k));
            }
            o.writeBoolean(true);
            o.writeBoolean(c.inside.contains(c.partner(s.account.id).id));
        } else {
            o.writeBoolean(true);
        }
        s.send(-110, o);
    }
}
