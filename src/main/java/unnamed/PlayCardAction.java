/*
 * Discards the one raised card. raisedCards holds -1 in unselected slots, so non-(-1) entries are
 * counted and the last such index is remembered.
 */
package unnamed;

import main.GameCanvas;

final class PlayCardAction implements Action {
   private PhomGameScreen screen;

   PlayCardAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      int selectedCount = 0;
      int lastSelected = 0;

      for(int i = 0; i < this.screen.raisedCards.length; ++i) {
         if (this.screen.raisedCards[i] != -1) {
            ++selectedCount;
            lastSelected = i;
         }
      }

      // Exactly one raised card sends its value and passes the buttons on; zero or several raised
      // cards only show a message and send nothing.
      if (selectedCount == 1) {
         PacketSender.getInstance().sendDiscard(this.screen.raisedCards[lastSelected]);
         this.screen.setPendingButtons(this.screen.centerCommand, this.screen.rightCommand);
      } else if (selectedCount == 0) {
         GameCanvas.showMessage("Chọn bài để đánh");
      } else if (selectedCount > 1) {
         GameCanvas.showMessage("Chỉ được đánh 1 lá");
      }

   }
}
