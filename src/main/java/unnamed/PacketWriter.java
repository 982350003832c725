/*
 * Sends outgoing packets on their own thread. enqueue appends to a Vector, and run drains it in
 * FIFO order through ConnectionProvider.sendPacket while the client is connected, polling every 10
 * ms. An IOException from a send ends the thread.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

final class PacketWriter implements Runnable {

    public final void enqueue(Packet packet) {
        this.queue.addElement(packet);
    }

    public final void run() {
        try {
            while (this.client.connected) {
                if (this.client.encrypted) {
                    // Packets queued before the key arrives wait here until encryption is switched
                    // on.
                    while (this.queue.size() > 0) {
                        Packet packet = (Packet) this.queue.elementAt(0);
                        this.queue.removeElementAt(0);

                        ConnectionProvider.sendPacket(this.client, packet);
                    }
                }
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException ie) {
                }
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }
    private final Vector queue;
    private ConnectionProvider client;

    public PacketWriter(ConnectionProvider client) {
        this.client = client;
        queue = new Vector();
    }
}
