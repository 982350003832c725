package unnamed;

final class StopAction implements Action {
   private PhomGameScreen screen;

   StopAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      PacketSender.getInstance().sendLayOff();
      this.screen.centerCommand = null;
      this.screen.canMeld = false;
   }
}
