/*
 * Connects a client to a host on a background thread and starts its traffic. It makes up to 15
 * attempts, 2 seconds apart, until the shared client's connected flag is set. A successful attempt
 * wires the socket's streams into the client, starts the writer thread and a PacketReader thread,
 * stamps the connect time and sends a type -27 packet. If every attempt fails, the client is reset
 * and the listener, if there is one, hears onConnectFailed.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class ConnectTask implements Runnable {

    public final void run() {
        ConnectionProvider.connecting = false;
        int attempts = 0;

        // A throw at any step counts as one failed attempt, so the loop runs at most 15 times,
        // about 30 seconds in all when every attempt fails.
        while (attempts < 15 && !this.client.connected) {
            try {
                ConnectionProvider.setSocket(this.client, (SocketConnection) Connector.open(this.host));
                ConnectionProvider.setOutput(this.client, ConnectionProvider.getSocket(this.client).openDataOutputStream());
                this.client.input = ConnectionProvider.getSocket(this.client).openDataInputStream();
                this.client.connected = true;
                new Thread(ConnectionProvider.getWriter(this.client)).start();
                this.client.readerThread = new Thread(new PacketReader(this.client));
                this.client.readerThread.start();
                // PacketReader compares this time with the moment the link drops: a drop within
                // 500 ms is reported as a failed connect, not a disconnect.
                this.client.connectTime = System.currentTimeMillis();
                // Type -27 is the type PacketReader takes as the key packet, after which both
                // directions switch to encryption.
                ConnectionProvider.sendPacket(this.client, new Packet(-27));
                this.client.closed = false;
            } catch (Exception e) {
                e.printStackTrace();
                attempts++;
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                continue;
            }
            break;
        }

        if (!this.client.connected && this.client.listener != null) {
            this.client.reset();
            this.client.listener.onConnectFailed();
        }

    }

    private final String host;
    private ConnectionProvider client;

    ConnectTask(ConnectionProvider client, String host) {
        this.client = client;
        this.host = host;
    }
}
