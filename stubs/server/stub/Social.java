// Stand-in server: friends, requests, messages, rankings, tasks, the diary and the forum link.
// Not the real server: it keeps each account's friends, requests, messages and diary in memory.
package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.StandInServer.Account;
import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Social implements StandInServer.Area {
    static final int TASK_PRICE = 5; // the client asks 5 dina to finish the daily tasks (MainMessageHandler -40)
    static final int TASK_GOLD = 500;
    static final int TASK_DINA = 10;

    static class State {
        final Set<Integer> friends = new LinkedHashSet<>();
        final Set<Integer> asked = new LinkedHashSet<>(); // who asked to be this player's friend
        final List<Object[]> waiting = new ArrayList<>(); // {type, Out} kept while offline
        final List<String> diary = new ArrayList<>();
        int sent; // messages sent
        boolean ranked; // has looked at a ranking
        boolean dailyDone;
        int made; // friendships made
        boolean taskPaid;
    }

    static final Map<Integer, State> STATES = new HashMap<>();

    static synchronized State state(int id) {
        return STATES.computeIfAbsent(id, k -> new State());
    }

    // Sends now, or keeps the packet until the player next opens the friend list.
    static void deliver(int id, int type, Out o) throws IOException {
        Session s = StandInServer.online(id);
        if (s != null) {
            s.send(type, o);
        } else {
            state(id).waiting.add(new Object[]{type, o});
        }
    }

    static List<Account> all() {
        synchronized (StandInServer.accounts) {
            return new ArrayList<>(StandInServer.accounts.values());
        }
    }

    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        Account me = s.account;
        if (me == null) {
            return false;
        }
        State st = state(me.id);
        Out o = new Out();
        switch (type) {
            case -6: { // the friend list, then what came while away
                o.writeShort(st.friends.size());
                for (int id : st.friends) {
                    Account a = StandInServer.account(id);
                    StandInServer.writeEntry(o, a);
                    o.writeInt(0);
                    o.writeInt(0);
                    o.writeUTF("");
                    o.writeByte(0);
                }
                s.send(-6, o);
                for (Object[] w : new ArrayList<>(st.waiting)) {
                    s.send((Integer) w[0], (Out) w[1]);
                }
                st.waiting.clear();
                return true;
            }
            case -35: { // search: byte field, then 0 name / 1 level / 2 gold / 3 gender
                int field = p.readByte();
                String name = field == 0 ? p.readUTF().toLowerCase() : "";
                int value = field == 1 || field == 2 ? p.readInt() : field == 3 ? p.readByte() : 0;
                List<Account> found = new ArrayList<>();
                for (Account a : all()) {
                    // no account has a gender here: all count as "Nam" (1)
                    boolean match = field == 0 ? a.name.toLowerCase().contains(name)
                            : field == 1 ? a.level == value : field == 2 ? a.gold >= value : value == 1;
                    if (match && a.id != me.id) {
                        found.add(a);
                    }
                }
                if (found.isEmpty()) {
                    s.message("Nick không tồn tại");
                    return true;
                }
                o.writeShort(found.size());
                for (Account a : found) {
                    StandInServer.writeEntry(o, a);
                    o.writeInt(0);
                }
                s.send(-35, o);
                return true;
            }
            case -32: { // ask to be friends: the request reaches the other player
                Account a = StandInServer.account(p.readInt());
                if (a == null || st.friends.contains(a.id)) {
                    return true;
                }
                state(a.id).asked.add(me.id);
                o.writeInt(me.id);
                o.writeUTF(me.name);
                o.writeInt(me.level);
                o.writeInt(me.gold);
                o.writeInt(me.dina);
                deliver(a.id, -32, o);
                return true;
            }
            case -30: { // the answer to a request (or to a game invitation, which has none here)
                Account a = StandInServer.account(p.readInt());
                boolean yes = p.readBoolean();
                if (a == null || !st.asked.remove(a.id)) {
                    return true;
                }
                if (yes) {
                    st.friends.add(a.id);
                    st.made++;
                    state(a.id).made++;
                    state(a.id).friends.add(me.id);
                    st.diary.add("Bạn đã kết bạn với " + a.name);
                    state(a.id).diary.add("Bạn đã kết bạn với " + me.name);
                    Out line = new Out();
                    line.writeUTF("Bạn và " + a.name + " đã trở thành bạn bè");
                    s.send(-38, line);
                }
                o.writeInt(me.id);
                o.writeUTF(me.name);
                o.writeInt(0);
                o.writeShort(0);
                o.writeInt(me.level);
                o.writeInt(me.gold);
                o.writeInt(me.dina);
                o.writeBoolean(yes);
                deliver(a.id, -30, o);
                return true;
            }
            case -31: { // delete a friend, on both sides
                int id = p.readInt();
                st.friends.remove(id);
                state(id).friends.remove(me.id);
                return true;
            }
            case -34: { // a private message
                Account a = StandInServer.account(p.readInt());
                String text = p.readUTF();
                if (a == null) {
                    return true;
                }
                st.sent++;
                state(a.id).diary.add(me.name + " đã gửi tin nhắn cho bạn");
                o.writeInt(me.id);
                o.writeUTF(me.name);
                o.writeUTF(text);
                o.writeUTF("");
                deliver(a.id, -34, o);
                return true;
            }
            case -52: { // ranking: 0 level, 1 gold, 2 dina (other lists are the card games')
                short list = p.readShort();
                if (list < 0 || list > 2) {
                    return false;
                }
                st.ranked = true;
                List<Account> ranked = all();
                ranked.sort(Comparator.comparingInt((Account a) -> list == 0 ? a.level : list == 1 ? a.gold : a.dina).reversed());
                o.writeShort(list);
                o.writeShort(ranked.size());
                for (Account a : ranked) {
                    o.writeInt(a.id);
                    o.writeUTF(a.name);
                    o.writeInt(a.level);
                    o.writeInt(a.gold);
                    o.writeInt(a.dina);
                    o.writeInt(0);
                    o.writeBoolean(StandInServer.online(a.id) != null);
                    o.writeUTF("");
                    o.writeInt(0);
                    o.writeByte(0);
                }
                s.send(-52, o);
                return true;
            }
            case -75: { // -1: my place in the level ranking (a game type is the card games' achievements)
                if (p.readByte() != -1) {
                    return false;
                }
                int place = 1;
                for (Account a : all()) {
                    place += a.level > me.level ? 1 : 0;
                }
                s.message("Bạn đứng thứ " + place + " về cấp độ");
                return true;
            }
            case -8: { // the task: id, gold, dina, exp, no items, its rows {kind, name, done, goal}; paid once done
                o.writeShort(1);
                o.writeShort(0);
                o.writeShort(TASK_DINA);
                o.writeShort(0);
                o.writeShort(0);
                o.writeByte(2);
                row(o, 5, "Kết bạn", st.made, 1);
                row(o, 6, "Gửi tin nhắn cho bạn bè", st.sent, 1);
                s.send(-8, o);
                if (st.made > 0 && st.sent > 0 && !st.taskPaid) {
                    st.taskPaid = true;
                    me.dina += TASK_DINA;
                    Out paid = new Out();
                    paid.writeByte(2);
                    paid.writeInt(TASK_DINA);
                    paid.writeUTF("Bạn đã hoàn thành nhiệm vụ và nhận được " + TASK_DINA + " dina");
                    s.send(-37, paid);
                }
                return true;
            }
            case -40: { // the daily tasks
                o.writeByte(0);
                o.writeInt(TASK_GOLD);
                o.writeInt(0);
                o.writeInt(20);
                o.writeInt(0);
                o.writeInt(0);
                o.writeShort(0);
                o.writeBoolean(st.dailyDone);
                o.writeShort(2);
                row(o, 6, "Gửi tin nhắn cho bạn bè", st.dailyDone ? 3 : Math.min(st.sent, 3), 3);
                row(o, 7, "Xem bảng xếp hạng", st.dailyDone || st.ranked ? 1 : 0, 1);
                o.writeInt(TASK_PRICE);
                s.send(-40, o);
                return true;
            }
            case -57: { // finish the daily tasks with dina
                if (st.dailyDone) {
                    s.message("Bạn đã hoàn thành nhiệm vụ mỗi ngày");
                    return true;
                }
                if (me.dina < TASK_PRICE) {
                    s.message("Bạn không đủ dina");
                    return true;
                }
                me.dina -= TASK_PRICE;
                me.gold += TASK_GOLD;
                st.dailyDone = true;
                st.diary.add("Bạn đã hoàn thành nhiệm vụ mỗi ngày");
                o.writeByte(2);
                o.writeInt(-TASK_PRICE);
                o.writeUTF("Bạn đã dùng " + TASK_PRICE + " dina để hoàn thành nhiệm vụ mỗi ngày");
                s.send(-37, o);
                Out done = new Out();
                done.writeShort(1);
                done.writeShort(1);
                done.writeShort(1);
                done.writeShort(1);
                done.writeInt(TASK_GOLD);
                done.writeShort(0);
                s.send(-42, done);
                Out notice = new Out();
                notice.writeUTF("Chúc mừng " + me.name + " đã hoàn thành nhiệm vụ mỗi ngày");
                for (Account a : all()) {
                    Session other = StandInServer.online(a.id);
                    if (other != null) {
                        other.send(-68, notice);
                    }
                }
                return true;
            }
            case -39: { // the diary
                o.writeShort(st.diary.size());
                for (String line : st.diary) {
                    o.writeUTF(line);
                }
                s.send(-39, o);
                return true;
            }
            case -74: // the forum link
                o.writeUTF("http://diendan.example");
                s.send(-74, o);
                return true;
            default:
                return false;
        }
    }

    static void row(Out o, int kind, String name, int done, int goal) throws IOException {
        o.writeByte(kind);
        o.writeUTF(name);
        o.writeShort(done);
        o.writeUTF(String.valueOf(goal));
    }
}
