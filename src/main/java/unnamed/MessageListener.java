package unnamed;

public interface MessageListener {

    public void onPacket(DataSource ds);

    public void onConnected();

    public void onDisconnected();
}
