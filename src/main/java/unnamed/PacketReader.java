/*
 * Runs the receive loop for one connection. Each frame is a type byte, a two-byte big-endian
 * length and a body. Once the key has arrived, every byte passes through decrypt. Key packets are
 * handled here, and all others go to the listener. When the loop ends, the listener hears why and
 * the connection is closed.
 */
package unnamed;

import java.io.IOException;

final class PacketReader implements Runnable {

    public final void run() {
        try {
            while (this.client.isConnected()) {
                byte type = this.client.input.readByte();
                if (this.client.encrypted) {
                    type = ConnectionProvider.decrypt(this.client, type);
                }
                int length;
                // The length has to be decrypted byte by byte, so it can't use readUnsignedShort
                // as the plain path does.
                if (this.client.encrypted) {
                    byte b = ConnectionProvider.decrypt(this.client, this.client.input.readByte());
                    byte b2 = ConnectionProvider.decrypt(this.client, this.client.input.readByte());
                    // Masking stops sign extension: bytes 0x01 and 0x80 give 384, not a negative
                    // value.
                    length = ((b & 0xff) << 8 | (b2 & 0xff));
                } else {
                    length = this.client.input.readUnsignedShort();
                }

                byte[] buffer = new byte[length];
                int bytesRead = 0, totalBytesRead = 0;
                // read may return fewer bytes than asked, so it repeats until the buffer is full;
                // at end of stream (-1) it stops with totalBytesRead short of length.
                while (bytesRead != -1 && totalBytesRead < buffer.length) {
                    bytesRead = this.client.input.read(buffer, totalBytesRead, buffer.length - totalBytesRead);
                    if (bytesRead > 0) {
                        totalBytesRead += bytesRead;
                    }
                }

                // Adds a fixed 5 on top of the body bytes for each frame.
                this.client.bytesReceived += totalBytesRead + 5;
                // total traffic shown in Kb
                int traffic = ((int) ((ConnectionProvider.getInstance()).bytesReceived + (ConnectionProvider.getInstance()).bytesSent));
                // Uses the provider instance's totals, not this client's. For example, 1536 bytes
                // gives 1 and 512*10/1024 = 5, so "1.5Kb".
                this.client.trafficText = "" + traffic / 1024 + "." + traffic % 1024 * 10 / 1024 + "Kb";
                if (this.client.encrypted) {
                    int i = 0;
                    for (int n = buffer.length; i < n; ++i) {
                        buffer[i] = ConnectionProvider.decrypt(this.client, buffer[i]);
                    }
                }

                Packet packet = new Packet(type, buffer);
                System.out.println(new StringBuffer().append("read ").append(type).toString());
                try {
                    // Key packets never reach the listener. A listener exception is printed, and
                    // reading goes on with the next frame.
                    if (packet.type == -27) {
                        this.readKey(packet);
                        continue;
                    }

                    this.client.listener.onPacket(packet);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    continue;
                }

            }
        } catch (Exception ex) {
        }

        // Acts only if the connected flag is still set. The 500 ms window splits a link that
        // dropped as it opened from one that dropped later.
        if (this.client.connected) {
            if (this.client.listener != null) {
                if (System.currentTimeMillis() - this.client.connectTime > 500L) {
                    this.client.listener.onDisconnected();
                } else {
                    this.client.listener.onConnectFailed();
                }
            }
            if (ConnectionProvider.getSocket(this.client) != null) {
                ConnectionProvider.closeConnection(this.client);
            }
        }

    }

    /**
     * The first body byte is the key length, and that many key bytes follow. Each key byte is then
     * XORed with the already-changed byte before it, so [a,b,c] becomes [a, a^b, a^b^c]. Setting
     * encrypted last makes the next frame's header go through decrypt.
     */
    private void readKey(Packet packet) throws IOException {
        int n = packet.input().readByte();
        this.client.key = new byte[n];
        int i = 0;
        while (i < n) {
            this.client.key[i] = packet.input().readByte();
            ++i;
        }
        int n2 = this.client.key.length - 1;
        int j = 0;
        while (j < n2) {
            int n3 = j + 1;
            this.client.key[n3] ^= this.client.key[j];
            ++j;
        }
        this.client.encrypted = true;
    }

    private ConnectionProvider client;

    PacketReader(ConnectionProvider client) {
        this.client = client;
    }
}
