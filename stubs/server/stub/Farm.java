// Stand-in server: the Eden farm (plots, pots, flowers, decorations, animals, the shop, the
// warehouse, visits and gifts). Not the real server: a flower grows one minute a second, blooms
// (coins, thirst, a worm) and is ripe five minutes later; the system property "stub.bloom" (seconds
// in bloom) shortens that for tests.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stub.StandInServer.Account;
import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Farm implements StandInServer.Area {
    static final int PLOTS = 12;
    static final Map<Integer, Garden> gardens = new HashMap<>();
    static final Set<Session> inLove = new HashSet<>();

    static class Plot {
        int pot = -1, flower = -1, coins, worm;
        long planted;
        boolean watered;
    }

    static class Garden {
        Plot[] plots = new Plot[PLOTS];
        int[] decorations = new int[PLOTS - 6];
        List<int[]> animals = new ArrayList<>(); // {id, hungry}
        Map<Integer, Integer> items = new TreeMap<>(); // kind << 16 | id -> count
        int infra = 1;

        Garden() {
            for (int i = 0; i < PLOTS; i++) {
                plots[i] = new Plot();
            }
            java.util.Arrays.fill(decorations, -1);
        }

        int count(int kind, int id) {
            Integer n = items.get(kind << 16 | id);
            return n == null ? 0 : n;
        }

        void add(int kind, int id, int n) {
            int left = count(kind, id) + n;
            if (left > 0) {
                items.put(kind << 16 | id, left);
            } else {
                items.remove(kind << 16 | id);
            }
        }
    }

    static synchronized Garden garden(int id) {
        return gardens.computeIfAbsent(id, k -> new Garden());
    }

    // Seconds grown; the grow time of a flower is its catalog minutes, one a second here.
    static int age(Plot p) {
        return (int) ((System.currentTimeMillis() - p.planted) / 1000);
    }

    static int growTime(int flower) {
        return Catalog.growTime(flower);
    }

    // Seconds a flower stays in bloom before it is ripe (the love garden's too).
    static int bloom() {
        return Integer.getInteger("stub.bloom", 300);
    }

    static boolean bloomed(Plot p) {
        return p.flower >= 0 && age(p) >= growTime(p.flower);
    }

    static boolean ripe(Plot p) {
        return p.flower >= 0 && age(p) >= growTime(p.flower) + bloom();
    }

    static int coins(Plot p) {
        return bloomed(p) && !ripe(p) ? p.coins : 0;
    }

    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        Account a = s.account;
        if (a == null) {
            return false;
        }
        Garden g = garden(a.id);
        Out o = new Out();
        synchronized (Farm.class) {
            switch (type) {
                case -110: // the love garden is Love's; note that its -119 is not ours
                    inLove.add(s);
                    return false;
                case -7: // a player's garden, own or a friend's
                    inLove.remove(s);
                    sendGarden(s, p.readInt());
                    return true;
                case -14: { // buy: isEden, kind, id, quantity, currency
                    p.readBoolean();
                    int kind = p.readByte(), id = p.readShort(), n = p.readShort(), cur = p.readByte();
                    int price = Catalog.price(kind, id, cur);
                    if (price <= 0 || n <= 0) {
                        s.message("Vật phẩm này không bán bằng " + (cur == 0 ? "Gold" : "Dina"));
                        return true;
                    }
                    int cost = price * n;
                    if (!a.pay(cur, cost)) {
                        s.message(cur == 0 ? "Bạn không đủ tiền để mua" : "Bạn không đủ Dina để mua");
                        return true;
                    }
                    g.add(kind, id, n);
                    if (kind == 2) {
                        g.animals.add(new int[]{id, 1});
                    }
                    s.send(-14, o.purchase(kind, id, n, cur, cost));
                    return true;
                }
                case -16: { // a pot on the plot, or -1: back into the warehouse
                    p.readBoolean();
                    int i = p.readShort(), pot = p.readShort();
                    Plot t = g.plots[i];
                    if (pot == -1) {
                        if (t.pot < 0 || t.flower >= 0) {
                            s.message("Vui lòng nhổ cây trước khi cất chậu");
                            return true;
                        }
                        g.add(1, t.pot, 1);
                        t.pot = -1;
                    } else {
                        if (t.pot >= 0 || g.count(1, pot) <= 0) {
                            return refuse(s);
                        }
                        g.add(1, pot, -1);
                        t.pot = pot;
                    }
                    o.writeShort(i);
                    o.writeShort(pot);
                    s.send(-16, o);
                    return true;
                }
                case -17: { // a flower in the pot, or -1: uproot
                    p.readBoolean();
                    int i = p.readShort(), flower = p.readShort();
                    Plot t = g.plots[i];
                    if (flower == -1) {
                        t.flower = -1;
                    } else {
                        if (t.pot < 0 || t.flower >= 0 || g.count(0, flower) <= 0) {
                            return refuse(s);
                        }
                        g.add(0, flower, -1);
                        t.flower = flower;
                        t.planted = System.currentTimeMillis();
                        t.coins = Catalog.harvestGold(flower) / 2;
                        t.worm = 1;
                        t.watered = false;
                    }
                    o.writeShort(i);
                    o.writeShort(flower);
                    o.writeShort(0);
                    s.send(-17, o);
                    return true;
                }
                case -15: { // fertilise: the fertiliser's minutes come off the growing time
                    p.readBoolean();
                    int i = p.readShort(), id = p.readShort();
                    Plot t = g.plots[i];
                    if (t.flower < 0 || bloomed(t) || g.count(5, id) <= 0) {
                        return refuse(s);
                    }
                    g.add(5, id, -1);
                    t.planted -= 1000L * Catalog.reduction(id);
                    o.writeShort(i);
                    o.writeShort(Math.min(age(t), growTime(t.flower)));
                    o.writeShort(0);
                    o.writeShort(id);
                    s.send(-15, o);
                    return true;
                }
                case -12: { // water: isEden, owner, plot
                    p.readBoolean();
                    garden(p.readInt()).plots[p.readShort()].watered = true;
                    o.writeShort(0);
                    o.writeInt(0);
                    s.send(-12, o);
                    return true;
                }
                case -10: { // harvest the ripe flower
                    p.readBoolean();
                    harvest(s, g, p.readShort());
                    return true;
                }
                case -11: { // pick up the coins: owner, plot (a visitor may too)
                    int owner = p.readInt(), i = p.readShort();
                    pickCoins(s, owner, i);
                    return true;
                }
                case -23: { // catch the worm: owner, plot
                    Garden owner = garden(p.readInt());
                    int i = p.readShort();
                    Plot t = owner.plots[i];
                    o.writeShort(i);
                    o.writeShort(t.worm > 0 ? 1 : 0);
                    t.worm = 0;
                    s.send(-23, o);
                    return true;
                }
                case -24: { // upgrade the pot: isEden, mode, plot[, currency]; the catalog's prices (0: not sold for it)
                    p.readBoolean();
                    int mode = p.readByte(), i = p.readShort();
                    Plot t = g.plots[i];
                    int next = t.pot + 1;
                    if (t.pot < 0 || Catalog.price(1, next, 0) < 0) {
                        s.message("Chậu đã được nâng cấp tối đa");
                        return true;
                    }
                    int gold = Catalog.price(1, next, 0), dina = Catalog.price(1, next, 1);
                    o.writeByte(mode);
                    o.writeShort(i);
                    if (mode == 0) {
                        o.writeInt(gold);
                        o.writeInt(dina);
                        o.writeUTF("Nâng cấp lên " + Catalog.name(1, next));
                    } else {
                        int cur = p.readByte();
                        int cost = cur == 0 ? gold : dina;
                        if (cost <= 0) {
                            s.message(Catalog.name(1, next) + " không bán bằng " + (cur == 0 ? "Gold" : "Dina"));
                            return true;
                        }
                        if (!a.pay(cur, cost)) {
                            s.message(cur == 0 ? "Bạn không đủ tiền" : "Bạn không đủ Dina");
                            return true;
                        }
                        t.pot = next;
                        o.writeBoolean(true);
                        o.writeShort(next);
                        o.writeInt(cost);
                        o.writeShort(0);
                        o.writeShort(0);
                        o.writeByte(cur);
                    }
                    s.send(-24, o);
                    return true;
                }
                case -19: { // move the pot from a to b
                    p.readBoolean();
                    int from = p.readShort(), to = p.readShort();
                    Plot t = g.plots[from];
                    g.plots[from] = g.plots[to];
                    g.plots[to] = t;
                    o.writeShort(from);
                    o.writeShort(to);
                    s.send(-19, o);
                    return true;
                }
                case -18: { // a decoration on the slot
                    p.readBoolean();
                    int slot = p.readShort(), id = p.readShort();
                    if (g.decorations[slot] >= 0 || g.count(3, id) <= 0) {
                        return refuse(s);
                    }
                    g.add(3, id, -1);
                    g.decorations[slot] = id;
                    o.writeShort(slot);
                    o.writeShort(id);
                    s.send(-18, o);
                    return true;
                }
                case -20: { // move the decoration from a to b
                    p.readBoolean();
                    int from = p.readShort(), to = p.readShort();
                    int t = g.decorations[from];
                    g.decorations[from] = g.decorations[to];
                    g.decorations[to] = t;
                    o.writeShort(from);
                    o.writeShort(to);
                    s.send(-20, o);
                    return true;
                }
                case -119: { // destroy the decoration of the slot (the love garden's -119 is Love's)
                    if (inLove.contains(s)) {
                        return false;
                    }
                    g.decorations[p.readInt()] = -1;
                    o.writeBoolean(false);
                    o.writeInt(0);
                    s.send(-119, o);
                    sendGarden(s, a.id);
                    return true;
                }
                case -25: { // feed the animal
                    int id = p.readShort();
                    for (int[] animal : g.animals) {
                        if (animal[0] == id) {
                            animal[1] = 0;
                        }
                    }
                    o.writeShort(id);
                    s.send(-25, o);
                    return true;
                }
                case -64: // harvest all, 1 dina
                case -65: // water all, 1 dina
                case -66: { // pick up all coins, 1 dina
                    if (a.dina < 1) {
                        o.writeBoolean(true);
                        s.send(type, o);
                        return true;
                    }
                    a.dina--;
                    for (int i = 0; i < PLOTS; i++) {
                        Plot t = g.plots[i];
                        if (type == -64 && ripe(t)) {
                            harvest(s, g, i);
                        } else if (type == -65 && bloomed(t)) {
                            t.watered = true;
                        } else if (type == -66 && coins(t) > 0) {
                            pickCoins(s, a.id, i);
                        }
                    }
                    o.writeBoolean(false);
                    o.writeInt(1);
                    s.send(type, o);
                    return true;
                }
                case -63: { // sell: kind, id, quantity
                    int kind = p.readShort(), id = p.readShort(), n = p.readShort();
                    if (n <= 0 || g.count(kind, id) < n) {
                        s.message("Bạn không có đủ vật phẩm để bán");
                        return true;
                    }
                    int money = Math.max(Catalog.price(kind, id, 0), 0) / 2 * n;
                    g.add(kind, id, -n);
                    a.gold += money;
                    o.writeShort(n);
                    o.writeShort(kind);
                    o.writeShort(id);
                    o.writeShort(0);
                    o.writeInt(money);
                    s.send(-63, o);
                    return true;
                }
                case -60: { // give items to a friend: friend, kind, id, quantity
                    int friend = p.readInt(), kind = p.readShort(), id = p.readShort(), n = p.readShort();
                    if (n <= 0 || g.count(kind, id) < n || StandInServer.account(friend) == null) {
                        s.message("Bạn không có đủ vật phẩm để tặng");
                        return true;
                    }
                    g.add(kind, id, -n);
                    garden(friend).add(kind, id, n);
                    o.writeInt(friend);
                    o.writeShort(kind);
                    o.writeShort(id);
                    o.writeInt(n);
                    s.send(-60, o);
                    s.message("Bạn đã tặng " + n + " " + Catalog.name(kind, id) + " cho " + StandInServer.account(friend).name);
                    return true;
                }
                case -96: { // use items: kind, id, quantity
                    int kind = p.readShort(), id = p.readShort(), n = p.readShort();
                    if (n <= 0 || g.count(kind, id) < n) {
                        s.message("Bạn không có đủ vật phẩm");
                        return true;
                    }
                    g.add(kind, id, -n);
                    o.writeByte(kind);
                    o.writeShort(id);
                    o.writeShort(-n);
                    o.writeUTF("");
                    s.send(-61, o);
                    s.message("Bạn đã sử dụng " + n + " " + Catalog.name(kind, id));
                    return true;
                }
                case -90: { // a gift of the gift list: its picture
                    p.readShort();
                    // The gift id read above is ignored. Every gift gets the same transparent
                    // 32x32 PNG, so the gift list shows no real pictures.
                    byte[] png = Catalog.blankPng(32, 32);
                    o.writeShort(png.length);
                    o.write(png);
                    s.send(-90, o);
                    return true;
                }
                case -89: { // exchange special items 1..3 for the gift
                    int id = p.readShort();
                    for (int i = 1; i <= 3; i++) {
                        if (g.count(8, i) < 1) {
                            s.message("Bạn không đủ vật phẩm để đổi quà tặng này");
                            return true;
                        }
                    }
                    o.writeShort(8);
                    for (int i = 1; i <= 3; i++) {
                        g.add(8, i, -1);
                        o.writeShort(i);
                        o.writeInt(1);
                    }
                    g.add(10, id, 1);
                    o.writeShort(10);
                    o.writeInt(id);
                    s.send(-89, o);
                    return true;
                }
                case -78: { // the cloud floors: ask, then (true) raise them a floor for 1 dina
                    if (!p.readBoolean()) {
                        o.writeBoolean(false);
                        o.writeUTF("Hạ tầng mây đang ở tầng " + g.infra + ". Nâng lên tầng " + (g.infra + 1) + " mất 1 dina, bạn có đồng ý không?");
                        s.send(-78, o);
                    } else if (a.dina < 1) {
                        s.message("Bạn không đủ Dina");
                    } else {
                        a.dina--;
                        g.infra++;
                        o.writeByte(2); // the dina paid, as the client's panel reads it
                        o.writeInt(-1);
                        o.writeUTF("Bạn đã trả 1 Dina cho hạ tầng mây");
                        s.send(-37, o);
                        s.message("Hạ tầng mây đã lên tầng " + g.infra);
                    }
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    static boolean refuse(Session s) throws IOException {
        s.message("Không thể thực hiện");
        return true;
    }

    static void harvest(Session s, Garden g, int i) throws IOException {
        Plot t = g.plots[i];
        if (!ripe(t)) {
            s.message("Chưa đến thời kỳ thu hoạch");
            return;
        }
        int gold = Catalog.harvestGold(t.flower);
        s.account.gold += gold;
        Out o = new Out();
        o.writeShort(i);
        o.writeInt(gold);
        o.writeInt(0);
        o.writeInt(Catalog.exp(t.flower));
        t.flower = -1;
        s.send(-10, o);
    }

    static void pickCoins(Session s, int owner, int i) throws IOException {
        Plot t = garden(owner).plots[i];
        int value = coins(t);
        t.coins = 0;
        s.account.gold += value;
        Out o = new Out();
        o.writeInt(owner);
        o.writeShort(i);
        o.writeInt(value);
        s.send(-11, o);
    }

    // -7: owner; plots {pot; flower; elapsed or -50 ripe, coins, thirst, stolen, worm, worm alive, 2 ints};
    // animals {id, byte, hungry}; short; decorations; own garden: avatars and the warehouse; cloud floors.
    static void sendGarden(Session s, int owner) throws IOException {
        Garden g = garden(owner);
        Out o = new Out();
        o.writeInt(owner);
        o.writeShort(PLOTS);
        for (Plot t : g.plots) {
            o.writeShort(t.pot);
            if (t.pot < 0) {
                continue;
            }
            o.writeShort(t.flower);
            if (t.flower < 0) {
                continue;
            }
            boolean bloom = bloomed(t) && !ripe(t);
            o.writeShort(ripe(t) ? -50 : Math.min(age(t), growTime(t.flower)));
            o.writeInt(coins(t));
            o.writeInt(bloom && !t.watered ? 1 : 0);
            o.writeByte(0);
            o.writeShort(bloom && t.worm > 0 ? t.worm : -1);
            o.writeByte(bloom && t.worm > 0 ? 1 : 0);
            o.writeInt(0);
            o.writeInt(0);
        }
        o.writeShort(g.animals.size());
        for (int[] animal : g.animals) {
            o.writeShort(animal[0]);
            o.writeByte(0);
            o.writeBoolean(animal[1] == 1);
        }
        o.writeShort(0);
        for (int d : g.decorations) {
            o.writeShort(d);
        }
        if (owner == s.account.id) { // the avatars one by one {id, short, worn}, then the other items
            List<Integer> avatars = new ArrayList<>(), others = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : g.items.entrySet()) {
                for (int n = 0; n < (e.getKey() >> 16 == 7 ? e.getValue() : 0); n++) {
                    avatars.add(e.getKey() & 0xffff);
                }
                if (e.getKey() >> 16 != 7) {
                    others.add(e.getKey());
                }
            }
            o.writeShort(avatars.size());
            for (int id : avatars) {
                o.writeShort(id);
                o.writeShort(0);
                o.writeBoolean(false);
            }
            for (Object[] gift : Catalog.ITEMS[10]) { // every gift, those not yet exchanged for with 0
                if (g.count(10, (Integer) gift[0]) == 0) {
                    others.add(10 << 16 | (Integer) gift[0]);
                }
            }
            o.writeShort(others.size());
            for (int key : others) {
                o.writeByte(key >> 16);
                o.writeShort(key & 0xffff);
                o.writeShort(g.count(key >> 16, key & 0xffff));
            }
        }
        o.writeByte(g.infra);
        s.send(-7, o);
    }
}
