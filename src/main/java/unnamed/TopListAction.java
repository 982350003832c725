/*
 * Requests the ranking list, passing FarmScreen's page index offset by 100.
 */
package unnamed;

final class TopListAction implements Action {
   public final void perform() {
      PacketSender.getInstance().sendRankingRequest(FarmScreen.pageIndex + 100);
   }
}
