package unnamed;

final class DiscardAction implements Action {
   private PhomGameScreen disc;

   DiscardAction(PhomGameScreen disc) {
      this.disc = disc;
   }

   public final void perform() {
      PhomGameScreen.layoutRowOf(this.disc, this.disc.mySeat, 0);
      GameUtil.clearCards(this.disc.discards);
      if (this.disc.cards[this.disc.mySeat][this.disc.cursor].targetY == PhomGameScreen.getSelectedY(this.disc)) {
         this.disc.cards[this.disc.mySeat][this.disc.cursor].targetY = PhomGameScreen.getLowY(this.disc);
      }

      this.disc.dragging = false;
      PhomGameScreen.refreshButtonsOf(this.disc);
      if (!this.disc.busy2) {
         this.disc.busy2 = true;
         PacketSender.getInstance().sendSignalU();
      } else {
         PhomGameScreen.rearrangeOf(this.disc, this.disc.handOrder, GameUtil.countCards(this.disc.handOrder), true);
      }
   }
}
