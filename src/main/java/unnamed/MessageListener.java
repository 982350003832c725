package unnamed;

public interface MessageListener {

    public void onPacket(DataSource ds);

    // connecting failed (all attempts, or the link dropped as it opened)
    public void onConnected();

    public void onDisconnected();
}
