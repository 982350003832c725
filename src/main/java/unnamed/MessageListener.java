package unnamed;

public interface MessageListener {

    public void onPacket(Packet packet);

    // all attempts failed, or the link dropped as it opened
    public void onConnectFailed();

    /**
     * Called only when the link drops more than 500 ms after connecting. Earlier drops go to
     * onConnectFailed.
     */
    public void onDisconnected();
}
