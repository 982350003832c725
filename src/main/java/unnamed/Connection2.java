package unnamed;

public interface Connection2 {

    public void onPacket(Packet ds);

    public void onClosed();
}
