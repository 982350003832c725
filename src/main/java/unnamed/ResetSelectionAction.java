/*
 * Clears all selection state: raised cards, the cursor (set to -1) and each seat's card row via
 * clearCards with -1, then reapplies the current host through setHost.
 */
package unnamed;

final class ResetSelectionAction implements Action {
   private PhomGameScreen screen;

   ResetSelectionAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      GameUtil.clearCards(this.screen.raisedCards);
      this.screen.cursor = -1;

      for(int i = 0; i < this.screen.cards.length; ++i) {
         PhomGameScreen.clearCards(this.screen.cards[i], -1);
      }

      this.screen.setHost(this.screen.hostId);
   }
}
