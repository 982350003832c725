package unnamed;

final class SubmitSelectionAction implements Action {
   private PhomGameScreen screen;

   SubmitSelectionAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      int[] selected = new int[RandomUtil.countUsed(this.screen.selectedCards)];
      int count = 0;

      for(int i = 0; i < this.screen.selectedCards.length; ++i) {
         if (this.screen.selectedCards[i] != -1) {
            selected[count] = this.screen.selectedCards[i];
            ++count;
         }
      }

      PacketSender.getInstance().sendByteArray(selected);
      this.screen.setPendingButtons(this.screen.leftCommand, this.screen.rightCommand);
   }
}
