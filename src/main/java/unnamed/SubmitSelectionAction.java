package unnamed;

final class SubmitSelectionAction implements Action {
   private PhomGameScreen screen;

   SubmitSelectionAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      int[] selected = new int[GameUtil.countCards(this.screen.discards)];
      int count = 0;

      for(int i = 0; i < this.screen.discards.length; ++i) {
         if (this.screen.discards[i] != -1) {
            selected[count] = this.screen.discards[i];
            ++count;
         }
      }

      PacketSender.getInstance().sendByteArray(selected);
      this.screen.setPendingButtons(this.screen.centerCommand, this.screen.rightCommand);
   }
}
