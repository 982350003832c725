package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Vector;

// Another player at a card table: a plain protocol client of the stand-in (register, log in, send, read).
public final class Seat implements Runnable {
    private final DataInputStream in;
    private final DataOutputStream out;
    private byte[] key;
    private int r, w;
    private final Vector packets = new Vector(); // {Integer type, byte[] body}
    public int id;

    public Seat(String name) throws Exception {
        Socket s = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("stub.gamePort")));
        in = new DataInputStream(s.getInputStream());
        out = new DataOutputStream(s.getOutputStream());
        out.write(new byte[]{-27, 0, 0});
        in.readByte();
        in.readShort();
        byte[] k = new byte[in.readByte()];
        in.readFully(k);
        key = new byte[k.length];
        key[0] = k[0];
        for (int i = 1; i < k.length; i++) {
            key[i] = (byte) (k[i] ^ key[i - 1]);
        }
        Thread t = new Thread(this);
        t.setDaemon(true);
        t.start();
        send(-29, new byte[0]);
        send(-2, utf(name), utf("matkhau"));
        await(-50);
        send(-1, utf(name), utf("matkhau"));
        id = await(-3).readInt();
    }

    public static byte[] utf(String s) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        new DataOutputStream(b).writeUTF(s);
        return b.toByteArray();
    }

    // Sends a packet whose payload is the given pieces one after another.
    public synchronized void send(int type, byte[]... parts) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < parts.length; i++) {
            b.write(parts[i]);
        }
        byte[] body = b.toByteArray();
        byte[] f = new byte[3 + body.length];
        f[0] = (byte) type;
        f[1] = (byte) (body.length >> 8);
        f[2] = (byte) body.length;
        System.arraycopy(body, 0, f, 3, body.length);
        for (int i = 0; i < f.length; i++) {
            f[i] ^= key[w];
            w = (w + 1) % key.length;
        }
        out.write(f);
        out.flush();
    }

    public static byte[] shorts(int a, int b) {
        return new byte[]{(byte) (a >> 8), (byte) a, (byte) (b >> 8), (byte) b};
    }

    private byte dec(byte b) {
        byte x = (byte) (b ^ key[r]);
        r = (r + 1) % key.length;
        return x;
    }

    public void run() {
        try {
            while (true) {
                int type = dec(in.readByte());
                int len = (dec(in.readByte()) & 0xff) << 8 | (dec(in.readByte()) & 0xff);
                byte[] body = new byte[len];
                in.readFully(body);
                for (int i = 0; i < len; i++) {
                    body[i] = dec(body[i]);
                }
                synchronized (packets) {
                    packets.addElement(new Object[]{new Integer(type), body});
                }
            }
        } catch (Exception e) {
            // the server went away
        }
    }

    // Waits for the next packet of the type (dropping the ones before it) and returns its payload.
    public DataInputStream await(int type) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            synchronized (packets) {
                while (packets.size() > 0) {
                    Object[] p = (Object[]) packets.elementAt(0);
                    packets.removeElementAt(0);
                    if (((Integer) p[0]).intValue() == type) {
                        return new DataInputStream(new ByteArrayInputStream((byte[]) p[1]));
                    }
                }
            }
            Steps.pause(50);
        }
        throw new AssertionError("the seat got no packet " + type);
    }
}
