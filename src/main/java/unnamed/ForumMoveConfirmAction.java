package unnamed;

final class ForumMoveConfirmAction implements Action {
    private ForumMoveAction forumAction;

    ForumMoveConfirmAction(ForumMoveAction sc) {
        this.forumAction = sc;
    }

    public final void perform() {
        if (GameDataStore.getInstance().lastText == null) {
            PacketSender.getInstance().sendForumLinkRequest();
        } else {
            this.forumAction.screen.screen.openUrl(GameDataStore.getInstance().lastText);
        }
    }
}
