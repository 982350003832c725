package unnamed;

/** Keeps the local player's profile fields after the server confirms a change (-49). */
public final class SavedProfile {
    private static SavedProfile instance;
    public String label;
    public String status;
    public String tag;
    public int gender;
    // cleared when the warehouse closes
    public boolean active;

    /**
     * There is one shared instance, made on first use.
     */
    public static SavedProfile getInstance() {
        if (instance == null) {
            instance = new SavedProfile();
        }
        return instance;
    }

    /**
     * Copies only these four fields and leaves active as it is.
     */
    public final void update(Player player) {
        this.label = player.label;
        this.status = player.status;
        this.tag = player.tag;
        this.gender = player.gender;
    }
}
