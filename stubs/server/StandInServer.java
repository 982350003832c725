// Stand-in for the game's server, which is not part of this project. It is not the real
// server: it keeps each account in memory and answers the client's packets so that the
// client's jobs run. Start it with: java stubs/server/StandInServer.java [gamePort] [listPort]
// Wire: frames of type:int8, len:u16, payload; after the -27 key every byte is XORed with the key.
import java.io.*;
import java.net.*;
import java.util.*;

public class StandInServer {
    static int gamePort = 20121;
    static int listPort = 9001;
    static final Map<String, Account> accounts = new HashMap<>();
    static int nextId = 1000;

    static class Account {
        int id;
        String name;
        String password;
        int level = 1;
        int gold = 5000;
        int dina = 0;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) gamePort = Integer.parseInt(args[0]);
        if (args.length > 1) listPort = Integer.parseInt(args[1]);
        ServerSocket list = new ServerSocket(listPort, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> serveList(list)).start();
        ServerSocket game = new ServerSocket(gamePort, 50, InetAddress.getLoopbackAddress());
        System.out.println("stand-in server: game port " + gamePort + ", list port " + listPort);
        while (true) {
            Socket s = game.accept();
            new Thread(new Session(s)).start();
        }
    }

    // The list service: the client writes an int, reads n entries {name, host, port}, and closes.
    static void serveList(ServerSocket list) {
        while (true) {
            try (Socket s = list.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                int count = in.readInt();
                int n = count == 1 ? 1 : 0;
                out.writeInt(n);
                for (int i = 0; i < n; i++) {
                    out.writeUTF("Khu Vườn " + (i + 1));
                    out.writeUTF("127.0.0.1");
                    out.writeInt(gamePort);
                }
                out.flush();
            } catch (IOException e) {
                System.out.println("list: " + e);
            }
        }
    }

    static class Session implements Runnable {
        final Socket socket;
        DataInputStream in;
        DataOutputStream out;
        byte[] key;
        int readIndex, writeIndex;
        Account account;

        Session(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                in = new DataInputStream(socket.getInputStream());
                out = new DataOutputStream(socket.getOutputStream());
                // the client's plain hello E5 00 00, then the key in plain
                if (in.readByte() != -27) throw new IOException("no hello");
                in.readUnsignedShort();
                byte[] w = new byte[8];
                new Random().nextBytes(w);
                for (int i = 0; i < w.length; i++) if (w[i] == 0) w[i] = 1;
                out.writeByte(-27);
                out.writeShort(1 + w.length);
                out.writeByte(w.length);
                out.write(w);
                out.flush();
                key = new byte[w.length];
                key[0] = w[0];
                for (int i = 1; i < w.length; i++) key[i] = (byte) (w[i] ^ key[i - 1]);
                while (true) {
                    byte type = dec(in.readByte());
                    int len = (dec(in.readByte()) & 0xff) << 8 | (dec(in.readByte()) & 0xff);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    for (int i = 0; i < len; i++) body[i] = dec(body[i]);
                    System.out.println("recv " + type + " (" + len + " bytes)");
                    handle(type, new DataInputStream(new ByteArrayInputStream(body)));
                }
            } catch (EOFException e) {
                System.out.println("client left");
            } catch (IOException e) {
                System.out.println("session: " + e);
            }
        }

        byte dec(byte b) {
            byte r = (byte) (key[readIndex] ^ b);
            readIndex = (readIndex + 1) % key.length;
            return r;
        }

        synchronized void send(int type, ByteArrayOutputStream payload) throws IOException {
            byte[] body = payload.toByteArray();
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

        void message(String text) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            new DataOutputStream(b).writeUTF(text);
            send(-50, b);
        }

        void handle(byte type, DataInputStream p) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(b);
            switch (type) {
                case -2: { // register: account, password, device
                    String name = p.readUTF();
                    String password = p.readUTF();
                    synchronized (accounts) {
                        if (accounts.containsKey(name)) {
                            message("Tài khoản đã tồn tại");
                            return;
                        }
                        Account a = new Account();
                        a.id = nextId++;
                        a.name = name;
                        a.password = password;
                        accounts.put(name, a);
                    }
                    message("Đăng ký thành công");
                    return;
                }
                case -1: { // log in: account, password, version, platform, provider, referral
                    String name = p.readUTF();
                    String password = p.readUTF();
                    Account a;
                    synchronized (accounts) {
                        a = accounts.get(name);
                    }
                    if (a == null || !a.password.equals(password)) {
                        message("Sai tên tài khoản hoặc mật khẩu");
                        return;
                    }
                    account = a;
                    o.writeInt(a.id);
                    o.writeUTF(a.name);
                    o.writeInt(a.level);
                    o.writeShort(0);
                    o.writeInt(a.gold);
                    o.writeInt(a.dina);
                    o.writeInt(0);
                    o.writeInt(0);
                    send(-3, b);
                    return;
                }
                case -70: // image versions: none
                    o.writeByte(0);
                    send(-70, b);
                    return;
                case -4: // catalog versions: none
                    o.writeByte(0);
                    send(-4, b);
                    return;
                case -7: { // a player's garden
                    int owner = p.readInt();
                    o.writeInt(owner);
                    o.writeShort(6);
                    for (int i = 0; i < 6; i++) o.writeShort(-1);
                    o.writeShort(0);
                    o.writeShort(0);
                    o.writeShort(0);
                    o.writeShort(0);
                    o.writeByte(0);
                    send(-7, b);
                    return;
                }
                default:
                    return;
            }
        }
    }
}
