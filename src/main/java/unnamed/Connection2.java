package unnamed;

public interface Connection2 {

    public void onPacket(DataSource ds);

    public void onClosed();
}
