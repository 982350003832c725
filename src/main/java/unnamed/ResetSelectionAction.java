package unnamed;

final class ResetSelectionAction implements Action {
   private PhomGameScreen resets;

   ResetSelectionAction(PhomGameScreen resets) {
      this.resets = resets;
   }

   public final void perform() {
      RandomUtil.reset(this.resets.selectedCards);
      this.resets.selectedCardIndex = -1;

      for(int i = 0; i < this.resets.cards.length; ++i) {
         PhomGameScreen.clearCards(this.resets.cards[i], -1);
      }

      this.resets.resetRow(this.resets.activeRow);
   }
}
