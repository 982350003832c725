/*
 * Holds one message as a type byte plus a body. The int constructor gives a writable body for
 * outgoing data, and the package constructor gives a readable body over received bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {

    public Packet(int i) {
        this.byteOut = null;
        this.dataOut = null;
        this.byteIn = null;
        this.dataIn = null;
        // The int is narrowed to a byte, so -27 stays -27 but 200 becomes -56.
        this.type = (byte) i;
        this.byteOut = new ByteArrayOutputStream();
        this.dataOut = new DataOutputStream(this.byteOut);
    }

    /**
     * Used for received frames: the body is read through input(), and output() stays null.
     */
    Packet(byte b, byte[] buffer) {
        this.byteOut = null;
        this.dataOut = null;
        this.byteIn = null;
        this.dataIn = null;
        this.type = b;
        this.byteIn = new ByteArrayInputStream(buffer);
        this.dataIn = new DataInputStream(this.byteIn);
    }

    /**
     * Has neither stream and a type of 0.
     */
    public Packet() {
        this.byteOut = null;
        this.dataOut = null;
        this.byteIn = null;
        this.dataIn = null;
    }

    /**
     * Needs a packet made with the int constructor; the other two constructors leave byteOut null.
     */
    public final byte[] toByteArray() {
        return this.byteOut.toByteArray();
    }

    /**
     * Closes whichever of the two streams exists and ignores any IOException.
     */
    public final void close() {
        try {
            if (this.dataIn != null) {
                this.dataIn.close();
            }
            if (this.dataOut == null) {
                return;
            }
            this.dataOut.close();
        } catch (IOException ex) {
        }
    }

    public final DataInputStream input() {
        return this.dataIn;
    }

    public final DataOutputStream output() {
        return this.dataOut;
    }
    public byte type;
    private ByteArrayOutputStream byteOut = null;
    private DataOutputStream dataOut = null;
    private ByteArrayInputStream byteIn = null;
    private DataInputStream dataIn = null;
}
