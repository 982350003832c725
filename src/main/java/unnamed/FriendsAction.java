/*
 * Forwards the friends press to the screen's onFriends hook, which subclasses override.
 */
package unnamed;

/** Friends button action. */
final class FriendsAction implements Action {
    private GardenScreen screen;

    FriendsAction(GardenScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.onFriends();
    }
}
