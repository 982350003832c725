/*
 * Holds the single game-server session. connect resets the cipher state and opens the socket on a
 * ConnectTask thread. send queues packets on a PacketWriter, and sendPacket frames each one onto
 * the stream. Reading code shares the input stream and calls decrypt byte by byte. Reading and
 * writing each keep their own position in the shared XOR key, so both must start at 0 on every
 * connection. reset closes the streams and socket and clears that state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

// The session with the game server: the socket, the cipher key and the traffic counters.
public final class ConnectionProvider {
    private static ConnectionProvider instance;
    /**
     * Static flag shared with the connection code; it is not touched in this class.
     */
    static boolean connecting;

    DataInputStream input;
    boolean connected;
    boolean closed;
    /**
     * Once set, every byte in both directions is XORed with key; while clear, frames go out plain.
     */
    boolean encrypted;
    byte[] key;
    Thread readerThread;
    MessageListener listener;
    long bytesReceived;
    long bytesSent;
    long connectTime;
    String trafficText = "";

    private SocketConnection socket;
    private DataOutputStream output;
    private final PacketWriter writer = new PacketWriter(this);
    /**
     * Separate positions let reads and writes walk the key independently, each wrapping at its
     * end.
     */
    private int readIndex;
    private int writeIndex;

    public static ConnectionProvider getInstance() {
        if (instance == null) {
            instance = new ConnectionProvider();
        }
        return instance;
    }

    public final void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public final void connect(String host, int port) {
        // A second call while connected does nothing, so the live key positions are never reset
        // mid-session.
        if (this.connected) {
            return;
        }
        this.encrypted = false;
        this.key = null;
        this.readIndex = 0;
        this.writeIndex = 0;
        new Thread(new ConnectTask(this, "socket://" + host + ":" + port)).start();
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final void send(Packet packet) {
        this.writer.enqueue(packet);
    }

    /**
     * Goes through closeConnection, which only runs reset().
     */
    public final void disconnect() {
        closeConnection(this);
    }

    final void reset() {
        this.connected = false;
        this.encrypted = false;
        this.key = null;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.bytesReceived = 0;
        this.bytesSent = 0;
        // Each close is caught on its own, so a failed output close still lets the input and
        // socket close.
        try {
            if (this.output != null) {
                this.output.close();
            }
        } catch (IOException ex) {
        }
        try {
            if (this.input != null) {
                this.input.close();
            }
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException ex) {
        }
        this.output = null;
        this.input = null;
        this.socket = null;
    }

    static void closeConnection(ConnectionProvider cp) {
        cp.reset();
    }

    /**
     * XORs with the next key byte and wraps. With a 4-byte key, the fifth byte read uses key[0]
     * again.
     */
    static byte decrypt(ConnectionProvider cp, byte b) {
        byte r = (byte) (cp.key[cp.readIndex++] ^ b);
        if (cp.readIndex >= cp.key.length) {
            cp.readIndex %= cp.key.length;
        }
        return r;
    }

    private static byte encrypt(ConnectionProvider cp, int b) {
        byte r = (byte) (cp.key[cp.writeIndex++] ^ b);
        if (cp.writeIndex >= cp.key.length) {
            cp.writeIndex %= cp.key.length;
        }
        return r;
    }

    static SocketConnection getSocket(ConnectionProvider cp) {
        return cp.socket;
    }

    static void setSocket(ConnectionProvider cp, SocketConnection socket) {
        cp.socket = socket;
    }

    static void setOutput(ConnectionProvider cp, DataOutputStream output) {
        cp.output = output;
    }

    static PacketWriter getWriter(ConnectionProvider cp) {
        return cp.writer;
    }

    // One frame: type, length (hi, lo), payload; every byte XORed with the key once it is known.
    static synchronized void sendPacket(ConnectionProvider cp, Packet packet) throws IOException {
        byte[] payload = packet.toByteArray();
        int len = payload.length;
        if (cp.encrypted) {
            cp.output.writeByte(encrypt(cp, packet.type));
            // The length goes out as two bytes, so only its low 16 bits are framed. A payload of
            // 65536 bytes or more cannot be described.
            cp.output.writeByte(encrypt(cp, len >> 8));
            cp.output.writeByte(encrypt(cp, len));
            for (int i = 0; i < len; i++) {
                // The payload is encrypted in place, so the packet's array must not be reused
                // after sending.
                payload[i] = encrypt(cp, payload[i]);
            }
        } else {
            cp.output.writeByte(packet.type);
            cp.output.writeShort(len);
        }
        cp.output.write(payload);
        // Adds the payload length plus 5 to the traffic counter.
        cp.bytesSent += 5 + len;
        cp.output.flush();
    }
}
