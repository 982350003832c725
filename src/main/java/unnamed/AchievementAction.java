/*
 * Asks the server for the player's own ranking on FarmScreen's current page index.
 */
package unnamed;

final class AchievementAction implements Action {
    public final void perform() {
        PacketSender.getInstance().sendMyRankRequest(FarmScreen.pageIndex);
    }
}
