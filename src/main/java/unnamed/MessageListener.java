package unnamed;

public interface MessageListener {

    public void onPacket(Packet ds);

    // all attempts failed, or the link dropped as it opened
    public void onConnectFailed();

    public void onDisconnected();
}
