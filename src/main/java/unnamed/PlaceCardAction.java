/*
 * Cancels the current selection: lowers all of the player's cards, clears raisedCards, ends
 * dragging, clears the center and right commands, and lets refreshButtonsOf rebuild them.
 */
package unnamed;

final class PlaceCardAction implements Action {
   private PhomGameScreen screen;

   PlaceCardAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      for(int i = 0; i < this.screen.cardsPerRow; ++i) {
         this.screen.cards[this.screen.mySeat][i].y = PhomGameScreen.getLowY(this.screen);
      }

      GameUtil.clearCards(this.screen.raisedCards);
      this.screen.dragging = false;
      this.screen.centerCommand = null;
      this.screen.rightCommand = null;
      PhomGameScreen.refreshButtonsOf(this.screen);
   }
}
