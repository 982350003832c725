package unnamed;

final class TopListAction implements Action {
   public final void perform() {
      PacketSender.getInstance().sendShortValueAlt(FarmScreen.pageIndex + 100);
   }
}
