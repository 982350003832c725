/*
 * Closes the friend search screen it was built with.
 */
package unnamed;

final class CloseSearchAction implements Action {
	private FriendSearchScreen	screen;

	CloseSearchAction(FriendSearchScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.close();
	}
}
