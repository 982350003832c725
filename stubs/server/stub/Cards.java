// Stand-in server: the card lobby and tables (Tiến Lên = game 3, Phỏm = game 4). Not the real server.
// Every seat is a real player's session: the stand-in plays no seat itself. It keeps the rooms and
// tables, shuffles and deals, keeps each hand, checks turns and cards, offers eating and sending when
// the hands allow them, and tells every player at the table what happened.
// A turn that runs out (the count the phone shows, and a moment more) is played for the player.
// For tests, the system property "stub.deck" (card bytes, comma separated) fixes the next deck's order,
// and "stub.turn" (seconds) the time of the next turn.
package stub;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import stub.StandInServer.Account;
import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Cards implements StandInServer.Area {
    static final int ROOMS = 3, TABLES = 6;
    static final Map<Integer, Integer> game = new HashMap<>(); // account id -> 3 or 4
    static final Map<Integer, Table> at = new HashMap<>(); // account id -> table
    static final Map<String, Table> tables = new HashMap<>();
    static final Map<Integer, int[]> wins = new HashMap<>(); // account id -> {won, lost}
    static final Timer clock = new Timer(true);

    static class Table {
        int game, zone, id, owner, stake = 100, max = 4, turn, starter = -1, round, last, turns;
        String password = "";
        boolean playing, firstGame = true;
        Session[] seats = new Session[4];
        boolean[] ready = new boolean[4], passed = new boolean[4], laid = new boolean[4];
        List<List<Integer>> hands = new ArrayList<>(), played = new ArrayList<>(), melds = new ArrayList<>();
        List<Integer> deck = new ArrayList<>();
        int lastCard = -1, lastFrom = -1;

        int count() {
            int n = 0;
            for (Session s : seats) {
                n += s != null ? 1 : 0;
            }
            return n;
        }

        int seatOf(int id) {
            for (int i = 0; i < 4; i++) {
                if (seats[i] != null && seats[i].account.id == id) {
                    return i;
                }
            }
            return -1;
        }

        // The next seated player after seat i (in seat order), skipping those the test rejects.
        int next(int i, boolean skipPassed) {
            for (int k = 1; k <= 4; k++) {
                int j = (i + k) % 4;
                if (seats[j] != null && !(skipPassed && passed[j])) {
                    return j;
                }
            }
            return i;
        }

        void send(int type, Out o, Session except) throws IOException {
            for (Session s : seats) {
                if (s != null && s != except) {
                    s.send(type, o);
                }
            }
        }

        Out head() throws IOException {
            Out o = new Out();
            o.writeByte(zone);
            o.writeByte(id);
            return o;
        }

        // A turn begins that the phone counts down from `count` s; if no move ends it first, the stand-in makes it.
        void clock(int count) {
            final int n = ++turns;
            long wait = Long.getLong("stub.turn", count + 5) * 1000;
            System.clearProperty("stub.turn");
            clock.schedule(new TimerTask() {
                public void run() {
                    synchronized (Table.this) {
                        try {
                            if (playing && turns == n) {
                                timeOut(Table.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, wait);
        }

        // The move of the seat whose turn it is, as if its player had sent the packet.
        void move(int type, Out o) throws IOException {
            atTable(seats[turn], this, type, new DataInputStream(new ByteArrayInputStream(o.bytes())));
        }
    }

    // The turn ran out. Tiến Lên: a pass if another holds the round, else the lowest card. Phỏm: the draw if
    // not drawn, then a card outside the melds; at the lay-down, the best melds; after it, a card sent.
    static void timeOut(Table t) throws IOException {
        List<Integer> hand = t.hands.get(t.turn);
        Out o = new Out();
        if (t.game == 3) {
            o.writeShort(t.zone);
            o.writeShort(t.id);
            if (t.last >= 0 && t.last != t.turn) {
                t.move(12, o);
                return;
            }
            o.writeByte(1);
            o.writeByte(Collections.min(hand));
            t.move(25, o);
        } else if (t.laid[t.turn]) {
            t.move(75, o);
        } else if (t.played.get(t.turn).size() >= 4) {
            t.move(80, o);
        } else {
            if (t.round == 0) {
                t.move(78, o);
            }
            if (t.playing) {
                List<Integer> free = new ArrayList<>(hand);
                for (List<Integer> m : Phom.groups(hand, -1)) {
                    free.removeAll(m);
                }
                free = free.isEmpty() ? hand : free;
                o.writeByte(free.get(free.size() - 1));
                t.move(77, o);
            }
        }
    }

    static Table table(int game, int zone, int id) {
        synchronized (tables) {
            return tables.computeIfAbsent(game + ":" + zone + ":" + id, k -> {
                Table t = new Table();
                t.game = game;
                t.zone = zone;
                t.id = id;
                return t;
            });
        }
    }

    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        if (s.account == null) {
            return false;
        }
        int me = s.account.id;
        Table t = at.get(me);
        switch (type) {
            case -67: { // enter a card lobby
                byte page = p.readByte();
                if (page != 3 && page != 4) {
                    return false;
                }
                game.put(me, (int) page);
                Out o = new Out();
                o.writeByte(page);
                s.send(-67, o);
                return true;
            }
            case 1: { // the rooms
                Out o = new Out();
                for (int z = 1; z <= ROOMS; z++) {
                    int n = 0;
                    for (int i = 1; i <= TABLES; i++) {
                        n += table(game(me), z, i).count();
                    }
                    o.writeByte(z);
                    o.writeByte(0);
                    o.writeByte(0);
                    o.writeByte(0);
                    o.writeUTF("Phòng " + z);
                    o.writeByte(Math.min(3, n * 4 / (TABLES * 4)));
                }
                s.send(1, o);
                return true;
            }
            case 2: { // the tables of a room
                sendTables(s, p.readShort());
                return true;
            }
            case 28: { // quick find: a free table in the room
                p.readInt();
                int zone = p.readShort();
                for (int pass = 0; pass < 2; pass++) { // a table with players first, else an empty one
                    for (int i = 1; i <= TABLES; i++) {
                        Table f = table(game(me), zone, i);
                        if (!f.playing && f.password.isEmpty() && f.count() < f.max && (f.count() > 0) == (pass == 0)) {
                            join(s, f, "");
                            return true;
                        }
                    }
                }
                s.message("Không tìm thấy bàn chơi");
                return true;
            }
            case 3: { // sit at a table
                int zone = p.readShort();
                int id = p.readShort();
                join(s, table(game(me), zone, id), p.readUTF());
                return true;
            }
            case 29: { // invite a friend to my table
                byte g = p.readByte();
                int zone = p.readShort();
                int id = p.readShort();
                Session friend = StandInServer.online(p.readInt());
                if (friend != null) {
                    Out o = new Out();
                    o.writeInt(me);
                    o.writeUTF(s.account.name);
                    o.writeByte(g);
                    o.writeShort(zone);
                    o.writeShort(id);
                    friend.send(29, o);
                }
                return true;
            }
            case -52: { // top players of a card game
                short list = p.readShort();
                if (list < 100) {
                    return false;
                }
                List<Account> all = new ArrayList<>(StandInServer.accounts.values());
                all.sort((a, b) -> score(b.id)[0] - score(a.id)[0]);
                Out o = new Out();
                o.writeShort(list);
                o.writeShort(Math.min(10, all.size()));
                for (int i = 0; i < Math.min(10, all.size()); i++) {
                    Account a = all.get(i);
                    StandInServer.writeEntry(o, a);
                    o.writeInt(0);
                    o.writeInt(i + 1);
                    o.writeUTF("Thắng " + score(a.id)[0]);
                    o.writeByte(0);
                    o.writeInt(score(a.id)[0]);
                }
                s.send(-52, o);
                return true;
            }
            case -75: { // my achievements in a card game
                p.readByte();
                int[] w = score(me);
                s.message("Thắng: " + w[0] + " ván, thua: " + w[1] + " ván");
                return true;
            }
        }
        if (t == null) {
            return false;
        }
        synchronized (t) {
            return atTable(s, t, type, p);
        }
    }

    static int game(int id) {
        Integer g = game.get(id);
        return g == null ? 4 : g;
    }

    static int[] score(int id) {
        return wins.computeIfAbsent(id, k -> new int[2]);
    }

    static void sendTables(Session s, int zone) throws IOException {
        Out o = new Out();
        o.writeByte(zone);
        for (int i = 1; i <= TABLES; i++) {
            Table t = table(game(s.account.id), zone, i);
            o.writeByte(i);
            o.writeByte(t.count());
            o.writeByte(t.max);
            o.writeBoolean(t.playing);
            o.writeBoolean(!t.password.isEmpty());
            o.writeInt(t.stake);
        }
        s.send(2, o);
    }

    static void writePlayer(Out o, Account a) throws IOException {
        o.writeUTF(a.name);
        o.writeInt(a.gold);
        o.writeInt(a.dina);
        o.writeShort(0);
        o.writeInt(a.level);
        o.writeInt(0);
    }

    static void join(Session s, Table t, String password) throws IOException {
        synchronized (t) {
            if (!t.password.isEmpty() && !t.password.equals(password)) {
                s.message("Sai mật khẩu");
                return;
            }
            if (t.count() >= t.max || t.playing) {
                s.message(t.playing ? "Bàn đang chơi" : "Bàn đã đủ người");
                return;
            }
            int seat = 0;
            while (t.seats[seat] != null) {
                seat++;
            }
            t.seats[seat] = s;
            t.ready[seat] = false;
            at.put(s.account.id, t);
            if (t.count() == 1) {
                t.owner = s.account.id;
                t.password = "";
                t.max = 4;
            }
            Out o = new Out();
            o.writeByte(t.zone);
            o.writeUTF("Phòng " + t.zone);
            o.writeByte(t.id);
            o.writeUTF("Bàn " + t.id);
            o.writeInt(t.owner);
            o.writeInt(t.stake);
            for (int i = 0; i < 4; i++) {
                o.writeInt(t.seats[i] == null ? -1 : t.seats[i].account.id);
                if (t.seats[i] != null) {
                    writePlayer(o, t.seats[i].account);
                    o.writeBoolean(t.ready[i]);
                }
            }
            s.send(3, o);
            if (t.game == 4) { // my cards' order (none yet): the Phỏm table stops waiting for it
                o = new Out();
                o.writeShort(0);
                s.send(82, o);
            }
            o = new Out();
            o.writeByte(seat);
            o.writeInt(s.account.id);
            writePlayer(o, s.account);
            t.send(11, o, s);
            for (int i = 0; i < 4; i++) {
                if (t.ready[i]) {
                    Out r = new Out();
                    r.writeInt(t.seats[i].account.id);
                    r.writeBoolean(true);
                    s.send(6, r);
                }
            }
        }
    }

    static void leave(Table t, int seat) throws IOException {
        int id = t.seats[seat].account.id;
        boolean playing = t.playing;
        if (playing && t.game == 3) { // the leaver loses the stake to the one with the fewest cards left; all hear (22)
            int winner = t.next(seat, false);
            for (int i = 0; i < 4; i++) {
                if (i != seat && t.seats[i] != null && t.hands.get(i).size() < t.hands.get(winner).size()) {
                    winner = i;
                }
            }
            pay(t, winner, Collections.singletonList(seat));
        } else if (playing) { // the leaver loses the stake
            t.seats[seat].account.gold -= t.stake;
            score(id)[1]++;
        }
        at.remove(id);
        t.seats[seat] = null;
        t.ready[seat] = false;
        if (t.owner == id && t.count() > 0) {
            t.owner = t.seats[t.next(seat, false)].account.id;
        }
        Out o = new Out();
        o.writeInt(id);
        o.writeInt(t.owner);
        t.send(4, o, null);
        if (playing && t.game == 4) { // the leaver loses: the game ends
            Phom.finish(t);
        } else if (playing) {
            t.send(26, t.head(), null);
        }
    }

    static boolean atTable(Session s, Table t, int type, DataInputStream p) throws IOException {
        int me = s.account.id;
        int seat = t.seatOf(me);
        boolean owner = me == t.owner;
        switch (type) {
            case 4: // leave
                p.readInt();
                leave(t, seat);
                return true;
            case 5: { // stake
                p.readInt();
                int stake = p.readInt();
                if (owner && !t.playing && stake >= 0) {
                    t.stake = stake;
                    java.util.Arrays.fill(t.ready, false);
                    Out o = t.head();
                    o.writeInt(stake);
                    t.send(5, o, null);
                }
                return true;
            }
            case 10: // password
                p.readInt();
                if (owner) {
                    t.password = p.readUTF();
                    s.message(t.password.isEmpty() ? "Đã bỏ mật khẩu" : "Đã đặt mật khẩu");
                }
                return true;
            case 32: { // player count
                p.readInt();
                int n = p.readByte();
                if (owner && n >= 2 && n <= 4 && n >= t.count()) {
                    t.max = n;
                    s.message("Số người chơi: " + n);
                } else if (owner) {
                    s.message("Số người chơi từ " + Math.max(2, t.count()) + " đến 4");
                }
                return true;
            }
            case 8: { // kick
                p.readInt();
                int id = p.readInt();
                int k = t.seatOf(id);
                if (owner && !t.playing && k >= 0 && id != me) {
                    Out o = t.head();
                    o.writeInt(id);
                    t.send(8, o, null);
                    at.remove(id);
                    t.seats[k] = null;
                    t.ready[k] = false;
                }
                return true;
            }
            case 6: { // ready
                p.readInt();
                boolean ready = p.readBoolean();
                t.ready[seat] = ready;
                Out o = new Out();
                o.writeInt(me);
                o.writeBoolean(ready);
                t.send(6, o, null);
                return true;
            }
            case 9: { // chat
                p.readInt();
                Out o = t.head();
                o.writeInt(me);
                o.writeUTF(p.readUTF());
                t.send(9, o, s);
                return true;
            }
            case 7: // start
                p.readInt();
                if (!owner || t.playing) {
                    return true;
                }
                for (int i = 0; i < 4; i++) {
                    if (t.seats[i] != null && t.seats[i].account.gold < t.stake) {
                        String text = (i == seat ? "Bạn" : t.seats[i].account.name) + " không đủ tiền để chơi bàn này";
                        if (t.game == 4) {
                            Out o = new Out();
                            o.writeByte(0);
                            o.writeUTF(text);
                            s.send(7, o);
                        } else {
                            s.message(text);
                        }
                        return true;
                    }
                    if (t.seats[i] != null && i != seat && !t.ready[i]) {
                        s.message("Còn người chưa sẵn sàng");
                        return true;
                    }
                }
                if (t.count() < 2) {
                    s.message("Chưa đủ người chơi");
                    return true;
                }
                deal(t, seat);
                return true;
        }
        if (!t.playing) {
            return false;
        }
        if (t.game == 3) {
            return TienLen.play(s, t, seat, type, p);
        }
        return Phom.play(s, t, seat, type, p);
    }

    // Shuffles 52 cards (or takes the order of "stub.deck") and starts the game.
    static void deal(Table t, int starter) throws IOException {
        t.deck.clear();
        String fixed = System.getProperty("stub.deck");
        if (fixed != null && !fixed.isEmpty()) {
            System.clearProperty("stub.deck");
            for (String b : fixed.split(",")) {
                t.deck.add(Integer.parseInt(b.trim()));
            }
        }
        for (int c = 0; c < 52; c++) {
            if (!t.deck.contains(c)) {
                t.deck.add(c);
            }
        }
        if (fixed == null || fixed.isEmpty()) {
            Collections.shuffle(t.deck);
        }
        t.hands.clear();
        t.played.clear();
        t.melds.clear();
        for (int i = 0; i < 4; i++) {
            t.hands.add(new ArrayList<>());
            t.played.add(new ArrayList<>());
            t.passed[i] = false;
            t.laid[i] = false;
            t.ready[i] = false;
        }
        t.playing = true;
        t.lastCard = -1;
        t.last = -1;
        if (t.game == 3) {
            TienLen.deal(t, starter);
        } else {
            Phom.deal(t, starter);
        }
    }

    // The game is over: money moves from the losers to the winner, everyone hears of it (22).
    static void pay(Table t, int winner, List<Integer> losers) throws IOException {
        for (int i = 0; i < 4; i++) {
            if (t.seats[i] == null || (i != winner && !losers.contains(i))) {
                continue;
            }
            Account a = t.seats[i].account;
            int delta = i == winner ? t.stake * losers.size() : -t.stake;
            a.gold += delta;
            score(a.id)[i == winner ? 0 : 1]++;
            if (t.game == 3) {
                Out o = t.head();
                o.writeInt(a.id);
                o.writeInt(delta);
                o.writeUTF(i == winner ? "Thắng" : "Thua");
                t.send(22, o, null);
            }
        }
        t.playing = false;
        t.firstGame = false;
        t.starter = winner;
    }

    static byte[] bytes(List<Integer> cards) {
        byte[] b = new byte[cards.size()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (int) cards.get(i);
        }
        return b;
    }

    static void writeCards(Out o, List<Integer> cards) throws IOException {
        o.writeShort(cards.size());
        o.write(bytes(cards));
    }

    // Phỏm: rank = b%13 (A low), suit = b/13. The starter gets 10 cards, the others 9; four discards
    // each, then each lays down its melds and may send cards onto the laid melds; fewest points win.
    static class Phom {
        static final int TIME = 60; // a turn's count, sent with the deal

        static void deal(Table t, int owner) throws IOException {
            int starter = t.starter >= 0 && t.seats[t.starter] != null ? t.starter : owner;
            for (int k = 0, i = starter; k < t.count(); k++, i = t.next(i, false)) {
                for (int c = 0; c < (i == starter ? 10 : 9); c++) {
                    t.hands.get(i).add(t.deck.remove(0));
                }
                Out o = new Out();
                o.writeByte(1);
                o.writeByte(TIME);
                writeCards(o, t.hands.get(i));
                t.seats[i].send(7, o);
            }
            t.round = 1; // the starter has its tenth card: it only discards
            turn(t, starter);
        }

        static void turn(Table t, int i) throws IOException {
            t.turn = i;
            t.clock(TIME);
            boolean eat = t.round == 0 && t.played.get(i).size() < 4 && t.lastCard >= 0
                    && !groups(with(t.hands.get(i), t.lastCard), t.lastCard).isEmpty();
            Out o = new Out();
            o.writeInt(t.seats[i].account.id);
            o.writeBoolean(eat);
            o.writeBoolean(false);
            t.send(85, o, null);
        }

        static List<Integer> with(List<Integer> hand, int card) {
            List<Integer> h = new ArrayList<>(hand);
            h.add(card);
            return h;
        }

        // The next player who has not laid down, or the end of the game.
        static void advance(Table t, int from) throws IOException {
            t.round = 0;
            for (int k = 1, j = t.next(from, false); k <= 4; k++, j = t.next(j, false)) {
                if (!t.laid[j]) {
                    turn(t, j);
                    return;
                }
            }
            finish(t);
        }

        static boolean play(Session s, Table t, int seat, int type, DataInputStream p) throws IOException {
            List<Integer> hand = t.hands.get(seat);
            int me = s.account.id;
            if (type == 82) { // the suggested order: melds first
                List<Integer> order = new ArrayList<>();
                for (List<Integer> m : groups(hand, -1)) {
                    order.addAll(m);
                }
                Out o = new Out();
                writeCards(o, order);
                s.send(82, o);
                return true;
            }
            if (seat != t.turn) {
                s.message("Chưa tới lượt của bạn");
                return true;
            }
            switch (type) {
                case 77: { // discard
                    int card = p.readByte();
                    if (t.round == 0 || !hand.contains(card)) {
                        Out o = new Out();
                        o.writeByte(-1);
                        o.writeUTF(t.round == 0 ? "Bạn phải bốc bài trước" : "Bài không hợp lệ");
                        s.send(77, o);
                        return true;
                    }
                    hand.remove((Integer) card);
                    t.played.get(seat).add(card);
                    t.lastCard = card;
                    t.last = seat;
                    Out o = new Out();
                    o.writeByte(card);
                    o.writeInt(me);
                    t.send(77, o, null);
                    advance(t, seat);
                    return true;
                }
                case 78: // draw
                    if (t.round == 0 && t.played.get(seat).size() < 4) {
                        if (t.deck.isEmpty()) {
                            finish(t);
                            return true;
                        }
                        int card = t.deck.remove(0);
                        hand.add(card);
                        t.round = 1;
                        Out o = new Out();
                        o.writeByte(card);
                        o.writeInt(me);
                        t.send(78, o, null);
                    }
                    return true;
                case 79: { // eat the last discard
                    int card = t.lastCard;
                    if (t.round != 0 || card < 0 || groups(with(hand, card), card).isEmpty()) {
                        s.message("Không ăn được lá này");
                        return true;
                    }
                    t.played.get(t.last).remove((Integer) card);
                    hand.add(card);
                    t.round = 1;
                    t.lastCard = -1;
                    Out o = new Out();
                    o.writeByte(card);
                    o.writeInt(me);
                    o.writeInt(t.seats[t.last].account.id);
                    t.send(79, o, null);
                    return true;
                }
                case 80: // lay down the best melds
                case 76: { // lay down the chosen cards
                    if (t.played.get(seat).size() < 4 || t.laid[seat]) {
                        return true;
                    }
                    List<List<Integer>> melds;
                    if (type == 80) {
                        melds = groups(hand, -1);
                    } else {
                        List<Integer> chosen = new ArrayList<>();
                        for (int n = p.readByte(); n > 0; n--) {
                            chosen.add((int) p.readByte());
                        }
                        melds = groups(chosen, -1);
                        int covered = 0;
                        for (List<Integer> m : melds) {
                            covered += m.size();
                        }
                        if (!hand.containsAll(chosen) || chosen.isEmpty() || covered != chosen.size()) {
                            Out o = new Out();
                            o.writeByte(0);
                            o.writeUTF("Phỏm không hợp lệ");
                            s.send(80, o);
                            return true;
                        }
                    }
                    t.laid[seat] = true;
                    List<Integer> laid = new ArrayList<>();
                    for (List<Integer> m : melds) {
                        laid.addAll(m);
                        t.melds.add(new ArrayList<>(m));
                        t.melds.get(t.melds.size() - 1).add(0, -1 - seat); // the first entry names the seat
                    }
                    hand.removeAll(laid);
                    Out o = new Out();
                    o.writeByte(1);
                    o.writeInt(me);
                    writeCards(o, laid);
                    t.send(80, o, null);
                    if (laid.isEmpty()) {
                        o = new Out();
                        o.writeInt(me);
                        t.send(86, o, null);
                    }
                    if (!laid.isEmpty() && hand.isEmpty()) {
                        o = new Out();
                        o.writeByte(0);
                        o.writeInt(me);
                        t.send(72, o, null);
                        finish(t);
                        return true;
                    }
                    afterLay(t, seat);
                    return true;
                }
                case 75: { // send a card onto a laid meld
                    int[] sent = sendable(t, seat);
                    if (!t.laid[seat] || sent == null) {
                        return true;
                    }
                    List<Integer> meld = t.melds.get(sent[1]);
                    int to = -1 - meld.get(0);
                    hand.remove((Integer) sent[0]);
                    meld.add(sent[0]);
                    List<Integer> row = new ArrayList<>();
                    for (List<Integer> m : t.melds) {
                        if (m.get(0) == -1 - to) {
                            row.addAll(m.subList(1, m.size()));
                        }
                    }
                    row.remove((Integer) sent[0]);
                    row.add(sent[0]);
                    Out o = new Out();
                    o.writeInt(me);
                    o.writeInt(t.seats[to].account.id);
                    writeCards(o, java.util.Arrays.asList(sent[0]));
                    writeCards(o, row);
                    t.send(75, o, null);
                    afterLay(t, seat);
                    return true;
                }
            }
            return false;
        }

        // After laying down: send while a card fits a laid meld, else the next player.
        static void afterLay(Table t, int seat) throws IOException {
            if (sendable(t, seat) != null) {
                t.clock(TIME);
                Out o = new Out();
                o.writeInt(t.seats[seat].account.id);
                o.writeBoolean(false);
                o.writeBoolean(true);
                t.send(85, o, null);
            } else {
                advance(t, seat);
            }
        }

        // {card, meld index} for a card of the seat's hand that extends a laid meld, or null.
        static int[] sendable(Table t, int seat) {
            for (int c : t.hands.get(seat)) {
                for (int m = 0; m < t.melds.size(); m++) {
                    List<Integer> meld = new ArrayList<>(t.melds.get(m).subList(1, t.melds.get(m).size()));
                    meld.add(c);
                    if (isMeld(meld)) {
                        return new int[]{c, m};
                    }
                }
            }
            return null;
        }

        static boolean isMeld(List<Integer> cards) {
            if (cards.size() < 3) {
                return false;
            }
            boolean set = true;
            boolean run = true;
            List<Integer> ranks = new ArrayList<>();
            for (int c : cards) {
                set &= c % 13 == cards.get(0) % 13;
                run &= c / 13 == cards.get(0) / 13;
                ranks.add(c % 13);
            }
            Collections.sort(ranks);
            for (int i = 1; i < ranks.size(); i++) {
                run &= ranks.get(i) == ranks.get(i - 1) + 1;
            }
            return set || run;
        }

        // The disjoint melds that leave the fewest points in hand (those holding `must`, if given).
        static List<List<Integer>> groups(List<Integer> hand, int must) {
            List<List<Integer>> all = new ArrayList<>();
            int n = hand.size();
            for (int mask = 0; mask < 1 << n; mask++) {
                if (Integer.bitCount(mask) >= 3 && Integer.bitCount(mask) <= 5) {
                    List<Integer> m = new ArrayList<>();
                    for (int i = 0; i < n; i++) {
                        if ((mask >> i & 1) != 0) {
                            m.add(hand.get(i));
                        }
                    }
                    if (isMeld(m) && (must < 0 || m.contains(must))) {
                        Collections.sort(m);
                        all.add(m);
                    }
                }
            }
            List<List<Integer>> best = new ArrayList<>();
            pick(all, 0, new ArrayList<>(), best, new int[]{-1});
            return best;
        }

        static void pick(List<List<Integer>> all, int from, List<List<Integer>> chosen, List<List<Integer>> best, int[] bestPoints) {
            int points = 0;
            for (List<Integer> m : chosen) {
                for (int c : m) {
                    points += c % 13 + 1;
                }
            }
            if (points > bestPoints[0]) {
                bestPoints[0] = points;
                best.clear();
                best.addAll(chosen);
            }
            for (int i = from; i < all.size(); i++) {
                boolean free = true;
                for (List<Integer> m : chosen) {
                    free &= Collections.disjoint(m, all.get(i));
                }
                if (free) {
                    chosen.add(all.get(i));
                    pick(all, i + 1, chosen, best, bestPoints);
                    chosen.remove(chosen.size() - 1);
                }
            }
        }

        static int points(Table t, int i) {
            int points = 0;
            for (int c : t.hands.get(i)) {
                points += c % 13 + 1;
            }
            boolean mom = true;
            for (List<Integer> m : t.melds) {
                mom &= m.get(0) != -1 - i;
            }
            return mom ? 1000 : points;
        }

        // Everyone's cards are shown (73), then the places and the money (74).
        static void finish(Table t) throws IOException {
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                if (t.seats[i] != null) {
                    Out o = new Out();
                    o.writeInt(t.seats[i].account.id);
                    writeCards(o, t.hands.get(i));
                    t.send(73, o, null);
                    order.add(i);
                }
            }
            order.sort((a, b) -> points(t, a) - points(t, b));
            String[] places = {"Nhất", "Nhì", "Ba", "Bét"};
            Out o = new Out();
            o.writeByte(order.size());
            for (int k = 0; k < order.size(); k++) {
                int i = order.get(k);
                o.writeUTF(t.seats[i].account.name);
                o.writeInt(k == 0 ? t.stake * (order.size() - 1) : -t.stake);
                o.writeUTF(points(t, i) == 1000 ? "Móm" : k == order.size() - 1 ? places[3] : places[k]);
            }
            int winner = order.remove(0);
            pay(t, winner, order);
            t.send(74, o, null);
        }
    }

    // Tiến Lên: rank = b/4 ('3' low, '2' = 12), suit = b%4. Thirteen cards each; the holder of the
    // lowest card starts the first game, the last winner the next; the first to play out wins.
    static class TienLen {
        static final int TIME = 30; // a turn's count on the phone (CardGame.setTurn)

        static void deal(Table t, int owner) throws IOException {
            int starter = t.starter >= 0 && t.seats[t.starter] != null ? t.starter : owner;
            int low = 99;
            for (int i = 0; i < 4; i++) {
                if (t.seats[i] != null) {
                    for (int c = 0; c < 13; c++) {
                        t.hands.get(i).add(t.deck.remove(0));
                    }
                    Collections.sort(t.hands.get(i));
                    if (t.firstGame && t.hands.get(i).get(0) < low) {
                        low = t.hands.get(i).get(0);
                        starter = i;
                    }
                }
            }
            t.turn = starter;
            t.clock(TIME);
            for (int i = 0; i < 4; i++) {
                if (t.seats[i] != null) {
                    Out o = t.head();
                    o.writeByte(t.firstGame ? 1 : 0);
                    o.write(bytes(t.hands.get(i)));
                    o.writeInt(t.seats[starter].account.id);
                    t.seats[i].send(7, o);
                }
            }
        }

        static boolean play(Session s, Table t, int seat, int type, DataInputStream p) throws IOException {
            List<Integer> hand = t.hands.get(seat);
            if (type != 25 && type != 12 && type != 31) {
                return false;
            }
            p.readInt();
            if (type == 31) { // instant win ("tới trắng")
                if (hand.size() != 13 || !instantWin(hand, t.firstGame)) {
                    s.message("Bài của bạn không tới trắng");
                    return true;
                }
                Out o = t.head();
                o.writeInt(s.account.id);
                t.send(31, o, null);
                finish(t, seat);
                return true;
            }
            if (seat != t.turn) {
                s.message("Chưa tới lượt của bạn");
                return true;
            }
            if (type == 12) { // pass
                if (t.last < 0 || t.last == seat) {
                    return true;
                }
                t.passed[seat] = true;
                int next = t.next(seat, true);
                boolean round = next == t.last;
                if (round) {
                    java.util.Arrays.fill(t.passed, false);
                    t.last = -1;
                }
                t.turn = next;
                t.clock(TIME);
                Out o = t.head();
                o.writeInt(s.account.id);
                o.writeInt(t.seats[next].account.id);
                o.writeBoolean(round);
                t.send(12, o, null);
                return true;
            }
            List<Integer> cards = new ArrayList<>();
            for (int n = p.readByte(); n > 0; n--) {
                cards.add((int) p.readByte());
            }
            if (cards.isEmpty() || !hand.containsAll(cards)) {
                s.message("Bài không hợp lệ");
                return true;
            }
            hand.removeAll(cards);
            t.last = seat;
            t.turn = t.next(seat, true);
            t.clock(TIME);
            Out o = t.head();
            o.writeInt(s.account.id);
            o.writeByte(cards.size());
            o.write(bytes(cards));
            o.writeInt(t.seats[t.turn].account.id);
            o.writeByte(0);
            t.send(25, o, null);
            if (hand.isEmpty()) {
                finish(t, seat);
            }
            return true;
        }

        // Four 2s; four 3s in the first game; a dragon 3..A; six pairs; five consecutive pairs.
        static boolean instantWin(List<Integer> hand, boolean first) {
            int[] n = new int[13];
            for (int c : hand) {
                n[c / 4]++;
            }
            int pairs = 0;
            int dragon = 0;
            int run = 0;
            int bestRun = 0;
            for (int r = 0; r < 13; r++) {
                pairs += n[r] / 2;
                dragon += r < 12 && n[r] > 0 ? 1 : 0;
                run = r < 12 && n[r] >= 2 ? run + 1 : 0;
                bestRun = Math.max(bestRun, run);
            }
            return n[12] == 4 || (first && n[0] == 4) || dragon == 12 || pairs >= 6 || bestRun >= 5;
        }

        // The winner takes the stake from each other player (22); everyone's cards are shown (27, 26).
        static void finish(Table t, int winner) throws IOException {
            Out o = t.head();
            o.writeInt(t.seats[winner].account.id);
            o.writeByte(1);
            o.writeInt(t.stake);
            o.writeInt(0);
            t.send(27, o, null);
            List<Integer> losers = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                if (t.seats[i] != null && i != winner) {
                    losers.add(i);
                }
            }
            pay(t, winner, losers);
            for (int i : losers) {
                o = t.head();
                o.writeInt(t.seats[i].account.id);
                o.writeByte(t.hands.get(i).size());
                o.write(bytes(t.hands.get(i)));
                o.writeUTF("Thua");
                t.send(26, o, null);
            }
        }
    }
}
