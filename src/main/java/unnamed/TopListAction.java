package unnamed;

final class TopListAction implements Action {
   public final void execute() {
      PacketSender.getInstance().sendShortValueAlt(GardenScreen4.gameType + 100);
   }
}
