package unnamed;

final class TopListAction implements Action {
   public final void perform() {
      PacketSender.getInstance().sendRankingRequest(GardenScreen4.pageIndex + 100);
   }
}
