/*
 * Menu entry that sends the lay-down request for GameTable.roomId and passes the screen's left and
 * right commands to setPendingButtons.
 */
package unnamed;

final class LayDownAction implements Action {
   private ChooseModeAction chooser;

   LayDownAction(ChooseModeAction chooser) {
      this.chooser = chooser;
   }

   public final void perform() {
      PacketSender.getInstance().sendLayDown(GameTable.roomId);
      this.chooser.screen.setPendingButtons(this.chooser.screen.leftCommand, this.chooser.screen.rightCommand);
   }
}
