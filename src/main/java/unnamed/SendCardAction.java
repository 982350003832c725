/*
 * Sends the lay-off request, clears the center command and sets canSend to false.
 */
package unnamed;

final class SendCardAction implements Action {
   private PhomGameScreen screen;

   SendCardAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      PacketSender.getInstance().sendLayOff();
      this.screen.centerCommand = null;
      this.screen.canSend = false;
   }
}
