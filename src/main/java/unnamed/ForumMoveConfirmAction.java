/*
 * Opens the stored forum URL through the menu's screen. When no URL is stored yet, it asks the
 * server for the link and opens nothing.
 */
package unnamed;

final class ForumMoveConfirmAction implements Action {
    private ForumMoveAction forumAction;

    ForumMoveConfirmAction(ForumMoveAction forumAction) {
        this.forumAction = forumAction;
    }

    public final void perform() {
        if (GameDataStore.getInstance().forumUrl == null) {
            PacketSender.getInstance().sendForumLinkRequest();
        } else {
            this.forumAction.menu.screen.openUrl(GameDataStore.getInstance().forumUrl);
        }
    }
}
