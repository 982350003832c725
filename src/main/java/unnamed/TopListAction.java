package unnamed;

final class TopListAction implements Action {
   public final void perform() {
      PacketSender.getInstance().sendShortValueAlt(GardenScreen4.pageIndex + 100);
   }
}
