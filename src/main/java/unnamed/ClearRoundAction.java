package unnamed;

final class ClearRoundAction implements Action {
   private PhomGameScreen screen;

   ClearRoundAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      for(int i = 0; i < this.screen.cardsPerRow; ++i) {
         this.screen.cards[this.screen.mySeat][i].y = PhomGameScreen.getLowY(this.screen);
      }

      GameUtil.clearCards(this.screen.discards);
      this.screen.dragging = false;
      this.screen.centerCommand = null;
      this.screen.rightCommand = null;
      PhomGameScreen.refreshButtonsOf(this.screen);
   }
}
