package unnamed;

final class ForumMoveConfirmAction implements Action {
    private ForumMoveAction forumAction;

    ForumMoveConfirmAction(ForumMoveAction sc) {
        this.forumAction = sc;
    }

    public final void perform() {
        if (GameDataStore.getInstance().forumUrl == null) {
            PacketSender.getInstance().sendSignalN();
        } else {
            this.forumAction.screen.screen.openUrl(GameDataStore.getInstance().forumUrl);
        }
    }
}
