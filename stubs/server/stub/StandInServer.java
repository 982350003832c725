// Stand-in for the game's server, which is not part of this project. It is not the real
// server: it keeps each account in memory and answers the client's packets so that the
// client's jobs run. Each area of the game answers its own packets (Area below).
// Wire: frames of type:int8, len:u16, payload; after the -27 key every byte is XORed with the key.
package stub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StandInServer {
    static final Map<String, Account> accounts = new HashMap<>();
    static final List<Session> sessions = new ArrayList<>();
    static int nextId = 1000;
    static int gamePort;

    // Each area answers the packets of its jobs; handle returns false for a type it does not know.
    interface Area {
        boolean handle(Session s, int type, DataInputStream p) throws IOException;
    }

    static final Area[] AREAS = {new Catalog(), new Love(), new Farm(), new Guard(), new Social(), new Cards(), new Spin()};

    public static class Account {
        public int id;
        public String name;
        public String password;
        public int level = 1;
        public int gold = 5000;
        public int dina = 20;

        // Takes the cost in gold (currency 0) or dina (1); false, and nothing taken, when there is not enough.
        public boolean pay(int currency, int cost) {
            if ((currency == 0 ? gold : dina) < cost) {
                return false;
            }
            if (currency == 0) {
                gold -= cost;
            } else {
                dina -= cost;
            }
            return true;
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 20121, args.length > 1 ? Integer.parseInt(args[1]) : 9001);
        System.out.println("stand-in server: game port " + gamePort);
        Thread.currentThread().join(); // the services run on daemon threads
    }

    // Listens on this machine; returns once both services accept.
    public static void start(int port, int listPort) throws IOException {
        gamePort = port;
        ServerSocket list = new ServerSocket(listPort, 50, InetAddress.getLoopbackAddress());
        ServerSocket game = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> serveList(list));
        daemon(() -> {
            while (true) {
                try {
                    daemon(new Session(game.accept()));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    // The list service: the client writes an int, reads n entries {name, host, port}, and closes.
    static void serveList(ServerSocket list) {
        while (true) {
            try (Socket s = list.accept()) {
                if (System.getProperty("stub.list") != null) { // tests: this request finds the service gone
                    System.clearProperty("stub.list");
                    continue;
                }
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                int n = in.readInt() == 1 ? 1 : 0;
                out.writeInt(n);
                for (int i = 0; i < n; i++) {
                    out.writeUTF("Khu Vườn " + (i + 1));
                    out.writeUTF("127.0.0.1");
                    out.writeInt(gamePort);
                }
                out.flush();
                System.out.println("list: " + n + " servers");
            } catch (IOException e) {
                System.out.println("list: " + e);
            }
        }
    }

    static Account account(String name) {
        synchronized (accounts) {
            return accounts.get(name);
        }
    }

    static Account account(int id) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                if (a.id == id) {
                    return a;
                }
            }
            return null;
        }
    }

    // The session of a logged-in player, or null.
    static Session online(int id) {
        synchronized (sessions) {
            for (Session s : sessions) {
                if (s.account != null && s.account.id == id) {
                    return s;
                }
            }
            return null;
        }
    }

    // A player's row in the friend, search and top lists: id, name, level, gold, dina, online.
    static void writeEntry(Out o, Account a) throws IOException {
        o.writeInt(a.id);
        o.writeUTF(a.name);
        o.writeInt(a.level);
        o.writeInt(a.gold);
        o.writeInt(a.dina);
        o.writeBoolean(online(a.id) != null);
    }

    // A payload being written: send(type) frames it for one session.
    public static class Out extends DataOutputStream {
        Out() {
            super(new ByteArrayOutputStream());
        }

        byte[] bytes() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }

        // A purchase's answer (-14, -86): kind, id, count, currency, cost.
        Out purchase(int kind, int id, int n, int currency, int cost) throws IOException {
            writeByte(kind);
            writeShort(id);
            writeShort(n);
            writeByte(currency);
            writeInt(cost);
            return this;
        }
    }

    public static class Session implements Runnable {
        final Socket socket;
        DataInputStream in;
        DataOutputStream out;
        byte[] key;
        int readIndex;
        int writeIndex;
        public Account account;
        boolean hello;

        Session(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(socket.getOutputStream());
                // the client's plain hello E5 00 00, then the key in plain
                if (in.readByte() != -27) {
                    throw new IOException("no hello");
                }
                in.readUnsignedShort();
                byte[] w = new byte[8];
                new Random().nextBytes(w);
                for (int i = 0; i < w.length; i++) {
                    if (w[i] == 0) {
                        w[i] = 1;
                    }
                }
                synchronized (this) {
                    out.writeByte(-27);
                    out.writeShort(1 + w.length);
                    out.writeByte(w.length);
                    out.write(w);
                    out.flush();
                    key = new byte[w.length];
                    key[0] = w[0];
                    for (int i = 1; i < w.length; i++) {
                        key[i] = (byte) (w[i] ^ key[i - 1]);
                    }
                }
                synchronized (sessions) {
                    sessions.add(this);
                }
                while (true) {
                    byte type = dec(in.readByte());
                    int len = (dec(in.readByte()) & 0xff) << 8 | (dec(in.readByte()) & 0xff);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    for (int i = 0; i < len; i++) {
                        body[i] = dec(body[i]);
                    }
                    System.out.println("recv " + type + " (" + len + " bytes)");
                    DataInputStream p = new DataInputStream(new ByteArrayInputStream(body));
                    if (!Login.handle(this, type, p)) {
                        for (Area area : AREAS) {
                            p.reset();
                            if (area.handle(this, type, p)) {
                                break;
                            }
                        }
                    }
                }
            } catch (EOFException e) {
                System.out.println("client left");
            } catch (IOException e) {
                System.out.println("session: " + e);
            } finally {
                synchronized (sessions) {
                    sessions.remove(this);
                }
            }
        }

        byte dec(byte b) {
            byte r = (byte) (key[readIndex] ^ b);
            readIndex = (readIndex + 1) % key.length;
            return r;
        }

        public synchronized void send(int type, Out payload) throws IOException {
            byte[] body = payload.bytes();
            byte[] frame = new byte[3 + body.length];
            frame[0] = (byte) type;
            frame[1] = (byte) (body.length >> 8);
            frame[2] = (byte) body.length;
            System.arraycopy(body, 0, frame, 3, body.length);
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[writeIndex];
                writeIndex = (writeIndex + 1) % key.length;
            }
            out.write(frame);
            out.flush();
            System.out.println("sent " + type + " (" + body.length + " bytes)");
        }

        // -50: a text the client shows in a message box.
        public void message(String text) throws IOException {
            Out o = new Out();
            o.writeUTF(text);
            send(-50, o);
        }
    }
}
