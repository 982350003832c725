/*
 * Callback contract for taking received packets and for learning that the link closed.
 */
package unnamed;

public interface Connection2 {

    public void onPacket(Packet packet);

    public void onClosed();
}
