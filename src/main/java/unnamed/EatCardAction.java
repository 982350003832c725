/*
 * Sends the eat request, makes play the center command, zeroes drawMode and passes the buttons to
 * setPendingButtons.
 */
package unnamed;

final class EatCardAction implements Action {
   private PhomGameScreen screen;

   EatCardAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      PacketSender.getInstance().sendEat();
      this.screen.centerCommand = this.screen.playButton;
      this.screen.drawMode = 0;
      this.screen.setPendingButtons(this.screen.centerCommand, this.screen.rightCommand);
   }
}
