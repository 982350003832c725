// Stand-in server: the Guard world (GuardScreen) and its battles (LevelScreen). Not the real
// server: it keeps each account's Guard slots, pots, flowers and battle coins in memory, answers the
// slot jobs, and plays a battle out from the slots it keeps. The stones are the player's farm items
// (kind 3, as the client counts them), bought in the farm's shop.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.StandInServer.Account;
import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Guard implements StandInServer.Area {
    static final int LANES = 4;
    static final int EXPAND_DINA = 10;
    static final int UPGRADE_GOLD = 1000;
    static final int UPGRADE_DINA = 5;

    // One account's Guard world. A slot holds -2 (locked land), -1 (empty) or a pot id; a pot
    // holds -1 or a flower id, whose plant has a stone kind (0, 67, 68), a level, hp and damage.
    static class World {
        short[] pot = new short[16];
        short[] flower = new short[16];
        int[][] plant = new int[16][4];
        // kind * 1000 + id -> count: pots (1) and flowers (0)
        Map<Integer, Integer> items = new TreeMap<>();
        int coins;
        int floor = 1;

        World() {
            for (int i = 0; i < pot.length; i++) {
                pot[i] = (short) (i < 8 ? -1 : -2);
                flower[i] = -1;
            }
            items.put(1001, 6);
            items.put(1, 3);
        }

        int count(int kind, int id) {
            Integer n = items.get(kind * 1000 + id);
            return n == null ? 0 : n;
        }

        void add(int kind, int id, int n) {
            items.put(kind * 1000 + id, count(kind, id) + n);
        }
    }

    static final Map<Integer, World> worlds = new HashMap<>();

    static World world(int id) {
        synchronized (worlds) {
            World w = worlds.get(id);
            if (w == null) {
                w = new World();
                worlds.put(id, w);
            }
            return w;
        }
    }

    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        if (s.account == null || type > -81 || type < -95 || type == -89 || type == -90) {
            return false;
        }
        Account a = s.account;
        World w = world(a.id);
        Out o = new Out();
        switch (type) {
            case -82: { // a Guard world: the owner's slots, the asker's pots and flowers, the owner's coins
                World owner = world(p.readInt());
                writeSlots(o, owner, false);
                writeItems(o, w, 0, 1);
                o.writeInt(owner.coins);
                s.send(-82, o);
                return true;
            }
            case -84: { // place a pot on an empty slot, or store it (-1)
                short slot = p.readShort();
                short id = p.readShort();
                if (id == -1 && w.pot[slot] >= 0 && w.flower[slot] == -1) {
                    w.add(1, w.pot[slot], 1);
                    w.pot[slot] = -1;
                } else if (id >= 0 && w.pot[slot] == -1 && w.count(1, id) > 0) {
                    w.add(1, id, -1);
                    w.pot[slot] = id;
                } else {
                    return true;
                }
                o.writeShort(slot);
                o.writeShort(id);
                s.send(-84, o);
                return true;
            }
            case -88: { // plant a flower in a pot, or destroy the plant (-1)
                short slot = p.readShort();
                short id = p.readShort();
                if (id == -1 && w.flower[slot] >= 0) {
                    w.flower[slot] = -1;
                } else if (id >= 0 && w.pot[slot] >= 0 && w.flower[slot] == -1 && w.count(0, id) > 0) {
                    w.add(0, id, -1);
                    w.flower[slot] = id;
                    w.plant[slot] = new int[]{0, 0, 100, 10 * (id + 1)}; // level 0: idle until enhanced
                } else {
                    return true;
                }
                o.writeShort(slot);
                o.writeShort(id);
                o.writeShort(w.plant[slot][3]);
                s.send(-88, o);
                return true;
            }
            case -85: { // move a pot to an empty slot
                short from = p.readShort();
                short to = p.readShort();
                if (from != to && w.pot[from] >= 0 && w.pot[to] == -1) {
                    w.pot[to] = w.pot[from];
                    w.flower[to] = w.flower[from];
                    w.plant[to] = w.plant[from];
                    w.pot[from] = -1;
                    w.flower[from] = -1;
                    w.plant[from] = new int[4];
                }
                o.writeShort(from);
                o.writeShort(to);
                s.send(-85, o);
                return true;
            }
            case -81: { // enhance a plant with a stone: the plant takes the stone's kind and grows a level
                p.readShort();
                short slot = p.readShort();
                short stone = p.readShort();
                int[] pl = w.plant[slot];
                if (w.flower[slot] < 0) {
                    return true;
                }
                if (Farm.garden(a.id).count(3, stone) <= 0) {
                    s.message("Bạn không có " + Catalog.name(3, stone));
                    return true;
                }
                stones(s, stone, -1);
                pl[0] = stone;
                pl[1]++;
                pl[2] = 100 * pl[1];
                pl[3] = 10 * pl[1] + 10 * w.flower[slot];
                o.writeShort(slot);
                o.writeShort(pl[0]);
                o.writeInt(pl[2]);
                o.writeInt(pl[3]);
                o.writeShort(pl[1]);
                s.send(-81, o);
                return true;
            }
            case -95: { // upgrade a pot: 0 asks the prices, 1 pays in gold (0) or dina (1)
                byte mode = p.readByte();
                short slot = p.readShort();
                short next = (short) (w.pot[slot] + 1);
                if (w.pot[slot] < 0 || Catalog.price(1, next, 0) < 0) {
                    s.message("Chậu đã đạt cấp cao nhất");
                    return true;
                }
                o.writeByte(mode);
                o.writeShort(slot);
                if (mode == 0) {
                    o.writeInt(UPGRADE_GOLD);
                    o.writeInt(UPGRADE_DINA);
                    o.writeUTF("Nâng cấp " + Catalog.name(1, w.pot[slot]) + " thành " + Catalog.name(1, next));
                    s.send(-95, o);
                    return true;
                }
                byte cur = p.readByte();
                int cost = cur == 0 ? UPGRADE_GOLD : UPGRADE_DINA;
                if (!a.pay(cur, cost)) {
                    s.message(cur == 0 ? "Bạn không đủ tiền" : "Bạn không đủ Dina");
                    return true;
                }
                w.pot[slot] = next;
                o.writeBoolean(true);
                o.writeShort(next);
                o.writeByte(cur);
                o.writeInt(cost);
                s.send(-95, o);
                return true;
            }
            case -83: { // expand the land: 0 asks, 1 pays in dina
                int locked = -1;
                for (int i = 0; i < w.pot.length && locked < 0; i++) {
                    locked = w.pot[i] == -2 ? i : -1;
                }
                if (locked < 0) {
                    s.message("Khu đất đã mở rộng hết");
                    return true;
                }
                if (p.readByte() == 0) {
                    o.writeByte(0);
                    o.writeUTF("Mở rộng khu đất mất " + EXPAND_DINA + " dina, bạn có đồng ý không?");
                    s.send(-83, o);
                    return true;
                }
                if (a.dina < EXPAND_DINA) {
                    s.message("Bạn không đủ Dina");
                    return true;
                }
                a.dina -= EXPAND_DINA;
                w.pot[locked] = -1;
                o.writeByte(1);
                o.writeInt(EXPAND_DINA);
                s.send(-83, o);
                return true;
            }
            case -86: { // buy pots or flowers: kind, id, count, currency
                byte kind = p.readByte();
                short id = p.readShort();
                short n = p.readShort();
                byte cur = p.readByte();
                int price = Catalog.price(kind, id, cur);
                if ((kind != 0 && kind != 1) || price <= 0 || n <= 0) {
                    s.message("Vật phẩm này không bán bằng " + (cur == 0 ? "gold" : "dina"));
                    return true;
                }
                int cost = price * n;
                if (!a.pay(cur, cost)) {
                    s.message(cur == 0 ? "Bạn không đủ tiền" : "Bạn không đủ Dina");
                    return true;
                }
                w.add(kind, id, n);
                s.send(-86, o.purchase(kind, id, n, cur, cost));
                return true;
            }
            case -91: { // sell from the warehouse, for half the gold price
                short kind = p.readShort();
                short id = p.readShort();
                short n = p.readShort();
                if (n <= 0 || w.count(kind, id) < n) {
                    s.message("Không đủ số lượng để bán");
                    return true;
                }
                int money = Math.max(0, Catalog.price(kind, id, 0)) / 2 * n;
                w.add(kind, id, -n);
                a.gold += money;
                o.writeShort(n);
                o.writeShort(kind);
                o.writeShort(id);
                o.writeShort(0);
                o.writeInt(money);
                s.send(-91, o);
                s.message("Bạn đã bán " + n + " " + Catalog.name(kind, id) + " được " + money + " gold");
                return true;
            }
            case -93: // a battle: 1 easy, 2 normal, 3 hard
                battle(s, w, p.readByte());
                return true;
            case -87: // the legendary warriors: the players with the most battle coins
            case -92: { // my place among them
                List<Account> all = ranked();
                if (type == -92) {
                    s.message("Bạn đang xếp hạng " + (all.indexOf(a) + 1) + " trong " + all.size() + " chiến binh");
                    return true;
                }
                writePlayers(o, all.subList(0, Math.min(10, all.size())));
                s.send(-87, o);
                return true;
            }
            case -94: { // the Guard friend list (0): the friends, then the others; or a search by name (1)
                byte mode = p.readByte();
                String text = mode == 1 ? p.readUTF().toLowerCase() : "";
                List<Account> found = new ArrayList<>(), friends = new ArrayList<>();
                synchronized (StandInServer.accounts) {
                    for (Account b : StandInServer.accounts.values()) {
                        if (b != a && b.name.toLowerCase().contains(text)) {
                            (mode == 0 && Social.state(a.id).friends.contains(b.id) ? friends : found).add(b);
                        }
                    }
                }
                o.writeByte(mode);
                if (mode == 0) {
                    writePlayers(o, friends);
                }
                writePlayers(o, found);
                s.send(-94, o);
                return true;
            }
            default:
                return false;
        }
    }

    // Plays the battle out: 4 monsters a lane per difficulty; a monster falls when the plants of
    // its lane with its stone kind deal its hp within ten shots each; the battle is won when all fall.
    static void battle(Session s, World w, int level) throws IOException {
        int n = LANES * Math.max(1, Math.min(3, level));
        Object[][] kinds = Catalog.ITEMS[9];
        short[] monster = new short[n];
        boolean[] alive = new boolean[n];
        int[] left = new int[w.pot.length];
        for (int j = 0; j < w.pot.length; j++) {
            left[j] = w.flower[j] >= 0 && w.plant[j][1] > 0 ? 10 * w.plant[j][3] : 0;
        }
        boolean won = true;
        int reward = 0;
        for (int i = 0; i < n; i++) {
            monster[i] = (short) (int) (Integer) kinds[i % kinds.length][0];
            int hp = 100 * monster[i];
            for (int j = i % LANES; j < w.pot.length && hp > 0; j += LANES) {
                if (w.plant[j][0] == 66 + monster[i] && w.flower[j] >= 0) {
                    int hit = Math.min(hp, left[j]);
                    hp -= hit;
                    left[j] -= hit;
                }
            }
            alive[i] = hp > 0;
            won &= !alive[i];
            reward += alive[i] ? 0 : 50 * monster[i];
        }
        Out o = new Out();
        o.writeByte(w.floor);
        o.writeShort(n);
        for (int i = 0; i < n; i++) {
            o.writeShort(monster[i]);
        }
        writeSlots(o, w, false);
        o.writeBoolean(won);
        o.writeShort(n);
        for (int i = 0; i < n; i++) {
            o.writeShort(alive[i] ? monster[i] : -1);
        }
        writeSlots(o, w, true);
        if (won) {
            w.coins += reward;
            w.floor = w.floor % 5 + 1;
            o.writeShort(1);
            o.writeByte(3);
            o.writeShort(67);
            o.writeShort(1);
        } else {
            o.writeShort(0);
        }
        s.send(-93, o);
        if (won) {
            stones(s, 67, 1);
        }
    }

    // The player's stones change in the farm's items; -61 tells the client, which counts them there.
    static void stones(Session s, int stone, int n) throws IOException {
        synchronized (Farm.class) {
            Farm.garden(s.account.id).add(3, stone, n);
        }
        Out o = new Out();
        o.writeByte(3);
        o.writeShort(stone);
        o.writeShort(n);
        o.writeUTF("");
        s.send(-61, o);
    }

    // The slots; for a battle's survivors, only the plants of lanes where every monster fell.
    static void writeSlots(Out o, World w, boolean survivors) throws IOException {
        o.writeShort(w.pot.length);
        for (int i = 0; i < w.pot.length; i++) {
            o.writeShort(survivors && w.pot[i] < 0 ? -1 : w.pot[i]);
            if (w.pot[i] >= 0) {
                o.writeShort(w.flower[i]);
                if (w.flower[i] != -1) {
                    for (int v : w.plant[i]) {
                        o.writeInt(v);
                    }
                }
            }
        }
    }

    static void writeItems(Out o, World w, int... kinds) throws IOException {
        List<int[]> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : w.items.entrySet()) {
            for (int kind : kinds) {
                if (e.getKey() / 1000 == kind && e.getValue() > 0) {
                    list.add(new int[]{kind, e.getKey() % 1000, e.getValue()});
                }
            }
        }
        o.writeShort(list.size());
        for (int[] item : list) {
            o.writeByte(item[0]);
            o.writeShort(item[1]);
            o.writeShort(item[2]);
        }
    }

    static List<Account> ranked() {
        List<Account> all;
        synchronized (StandInServer.accounts) {
            all = new ArrayList<>(StandInServer.accounts.values());
        }
        all.sort((x, y) -> world(y.id).coins - world(x.id).coins);
        return all;
    }

    static void writePlayers(Out o, List<Account> players) throws IOException {
        o.writeShort(players.size());
        for (Account b : players) {
            o.writeInt(b.id);
            o.writeUTF(b.name);
            o.writeInt(b.level);
            o.writeInt(0);
            o.writeInt(world(b.id).coins);
            o.writeBoolean(StandInServer.online(b.id) != null);
        }
    }
}
