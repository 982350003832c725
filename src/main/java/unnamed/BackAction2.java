package unnamed;

/**
 * Exit action of a list screen.
 */
final class BackAction2 implements Action {
    private ListScreen owner;

    BackAction2(ListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.cleanup();
    }
}
