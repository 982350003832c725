package unnamed;

/**
 * Exit action of a list screen.
 */
final class ListExitAction implements Action {
    private ListScreen owner;

    ListExitAction(ListScreen owner) {
        this.owner = owner;
    }

    /**
     * Exiting does nothing but the owner's cleanup.
     */
    public final void perform() {
        this.owner.cleanup();
    }
}
