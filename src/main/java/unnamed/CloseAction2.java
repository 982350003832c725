package unnamed;

final class CloseAction2 implements Action {
	private ShopFriendScreen	screen;

	CloseAction2(ShopFriendScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		this.screen.close();
	}
}
