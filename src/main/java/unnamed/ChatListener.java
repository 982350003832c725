package unnamed;

/**
 * Receives the line typed in the {@link ChatPanel} when "Chat" is pressed.
 */
public interface ChatListener {
    /**
     * A single callback; each implementation decides what to do with the typed line.
     */
    void sendChat(String message);
}
