/*
 * Collects the raised card values in slot order, skipping -1 entries, sends them as the chosen
 * cards and passes the current buttons to setPendingButtons.
 */
package unnamed;

final class SubmitSelectionAction implements Action {
   private PhomGameScreen screen;

   SubmitSelectionAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      // countCards must count exactly the entries that are not -1; otherwise the fill loop below
      // overruns the array or leaves trailing zeros.
      int[] selected = new int[GameUtil.countCards(this.screen.raisedCards)];
      int count = 0;

      for(int i = 0; i < this.screen.raisedCards.length; ++i) {
         if (this.screen.raisedCards[i] != -1) {
            selected[count] = this.screen.raisedCards[i];
            ++count;
         }
      }

      PacketSender.getInstance().sendChosenCards(selected);
      this.screen.setPendingButtons(this.screen.centerCommand, this.screen.rightCommand);
   }
}
