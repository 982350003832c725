/*
 * Sorts the local player's hand at the Phom table: it lays out that player's row again, clears the
 * raised cards, sends the card under the cursor to the low y if it sat at the selected y, ends any
 * drag and refreshes the buttons.
 */
package unnamed;

final class SortHandAction implements Action {
   private PhomGameScreen screen;

   SortHandAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      PhomGameScreen.layoutRowOf(this.screen, this.screen.mySeat, 0);
      GameUtil.clearCards(this.screen.raisedCards);
      if (this.screen.cards[this.screen.mySeat][this.screen.cursor].targetY == PhomGameScreen.getSelectedY(this.screen)) {
         this.screen.cards[this.screen.mySeat][this.screen.cursor].targetY = PhomGameScreen.getLowY(this.screen);
      }

      this.screen.dragging = false;
      PhomGameScreen.refreshButtonsOf(this.screen);
      // The first press asks the server for the order; later presses rearrange locally from the
      // stored handOrder.
      if (!this.screen.orderRequested) {
         this.screen.orderRequested = true;
         PacketSender.getInstance().sendSortRequest();
      } else {
         PhomGameScreen.rearrangeOf(this.screen, this.screen.handOrder, GameUtil.countCards(this.screen.handOrder), true);
      }
   }
}
