/*
 * Enters meld selection: sets melding, makes the choose button the center command, moves every
 * card in the player's row to getLowY and clears raisedCards so the selection starts empty.
 */
package unnamed;

final class PickMeldAction implements Action {
   private ChooseModeAction chooser;

   PickMeldAction(ChooseModeAction chooser) {
      this.chooser = chooser;
   }

   public final void perform() {
      this.chooser.screen.melding = true;
      this.chooser.screen.centerCommand = this.chooser.screen.chooseButton;

      for(int i = 0; i < this.chooser.screen.cardsPerRow; ++i) {
         this.chooser.screen.cards[this.chooser.screen.mySeat][i].y = PhomGameScreen.getLowY(this.chooser.screen);
      }

      GameUtil.clearCards(this.chooser.screen.raisedCards);
   }
}
