package unnamed;

final class ResetSelectionAction implements Action {
   private PhomGameScreen resets;

   ResetSelectionAction(PhomGameScreen resets) {
      this.resets = resets;
   }

   public final void perform() {
      GameUtil.clearCards(this.resets.discards);
      this.resets.cursor = -1;

      for(int i = 0; i < this.resets.cards.length; ++i) {
         PhomGameScreen.clearCards(this.resets.cards[i], -1);
      }

      this.resets.selectSeat(this.resets.currentSeat);
   }
}
