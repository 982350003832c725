/*
 * Requests a card from the deck unless the player's row already holds cardsPerRow cards, in which
 * case a message is shown instead. Either way, the play button becomes the center command and the
 * right command is cleared. Only a sent request zeroes drawMode and passes the buttons to
 * setPendingButtons.
 */
package unnamed;

import main.GameCanvas;

final class DrawCardAction implements Action {
   private PhomGameScreen screen;

   DrawCardAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      int cardCount = PhomGameScreen.countCardsIn(this.screen, this.screen.cards[this.screen.mySeat], 0, this.screen.cardsPerRow);
      this.screen.centerCommand = this.screen.playButton;
      this.screen.rightCommand = null;
      if (cardCount >= this.screen.cardsPerRow) {
         GameCanvas.showMessage("Bạn đủ lá số lá bài rùi!");
      } else {
         PacketSender.getInstance().sendDraw();
         this.screen.drawMode = 0;
         this.screen.setPendingButtons(this.screen.centerCommand, this.screen.rightCommand);
      }
   }
}
