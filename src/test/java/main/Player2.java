/*
 * Lets a test act as a second player by talking to the game server over its own sockets while the
 * phone runs the game. The constructor finds the game port through the list server, receives the
 * XOR key and unchains it, then creates the account and logs in. After that, send and read frame
 * every packet and XOR it with that key, and each direction keeps its own position in the key. The
 * int at the head of the first -3 packet becomes id.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

// A second player for the tests of jobs between two players: a plain protocol client of the
// stand-in (hello, key, XOR frames), registered and logged in under the given name.
public final class Player2 {
    private final DataInputStream in;
    private final OutputStream out;
    private byte[] key;
    /**
     * Separate positions for the two directions, so sending never shifts where the next received
     * byte is decoded.
     */
    private int readIndex, writeIndex;
    public final int id;

    public Player2(String name) throws IOException {
        // The port is whatever follows the last ':' of LIST_SERVER, so this client asks the same
        // list server the phone was given.
        String list = SkyGardenMidlet.instance.getAppProperty("LIST_SERVER");
        Socket ls = new Socket("127.0.0.1", Integer.parseInt(list.substring(list.lastIndexOf(':') + 1)));
        new DataOutputStream(ls.getOutputStream()).writeInt(1);
        DataInputStream li = new DataInputStream(ls.getInputStream());
        li.readInt();
        li.readUTF();
        li.readUTF();
        Socket s = new Socket("127.0.0.1", li.readInt());
        ls.close();
        // With a 15 s read timeout, waiting for a packet that never comes ends in an exception
        // instead of hanging the test.
        s.setSoTimeout(15000);
        in = new DataInputStream(s.getInputStream());
        out = s.getOutputStream();
        // These three bytes go out unencrypted because no key exists yet; the reply's first byte
        // and length are read and dropped before the key.
        out.write(new byte[]{-27, 0, 0});
        in.readByte();
        in.readUnsignedShort();
        key = new byte[in.readByte()];
        in.readFully(key);
        // Chains the key: each byte is XORed with the one before it, so received 1, 2, 4 become 1,
        // 3, 7.
        for (int i = 1; i < key.length; i++) {
            key[i] ^= key[i - 1];
        }
        send(-29);
        send(-2, name, "matkhau", "");
        read(-50);
        send(-1, name, "matkhau");
        id = read(-3).readInt();
        // Consumed here so that a test's later read(-111) gets a packet sent after login and not
        // this one.
        read(-111); // married or not
    }

    // Sends a packet: Integer as int, Short as short, Byte as byte, Boolean, String as UTF.
    public void send(int type, Object... values) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        // Any value that is not an Integer, Short, Byte or Boolean is cast to String, so other
        // types fail with ClassCastException.
        for (Object v : values) {
            if (v instanceof Integer) {
                d.writeInt((Integer) v);
            } else if (v instanceof Short) {
                d.writeShort((Short) v);
            } else if (v instanceof Byte) {
                d.writeByte((Byte) v);
            } else if (v instanceof Boolean) {
                d.writeBoolean((Boolean) v);
            } else {
                d.writeUTF((String) v);
            }
        }
        byte[] body = b.toByteArray();
        // The frame is the type byte, the body length as two big-endian bytes, then the body; a
        // 5-byte body gives 8 bytes that start with type, 0, 5.
        byte[] frame = new byte[3 + body.length];
        frame[0] = (byte) type;
        frame[1] = (byte) (body.length >> 8);
        frame[2] = (byte) body.length;
        System.arraycopy(body, 0, frame, 3, body.length);
        // The whole frame, header included, is XORed from writeIndex onward, and writeIndex
        // carries over to the next send.
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[writeIndex];
            writeIndex = (writeIndex + 1) % key.length;
        }
        out.write(frame);
        out.flush();
    }

    private byte dec() throws IOException {
        byte r = (byte) (key[readIndex] ^ in.readByte());
        readIndex = (readIndex + 1) % key.length;
        return r;
    }

    // The payload of the next packet of this type (others are skipped).
    public DataInputStream read(int type) throws IOException {
        // Every frame is decoded in full even when it is skipped, so readIndex stays in step with
        // the server's stream.
        while (true) {
            int t = dec();
            // The length is read high byte first, with both bytes masked to 0-255, so decoded
            // bytes 1 and 2 give a 258-byte body.
            byte[] body = new byte[(dec() & 0xff) << 8 | (dec() & 0xff)];
            for (int i = 0; i < body.length; i++) {
                body[i] = dec();
            }
            if (t == type) {
                return new DataInputStream(new ByteArrayInputStream(body));
            }
        }
    }
}
