package unnamed;

final class StartNewGameAction implements Action {
   private PhomGameScreen screen;

   StartNewGameAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      PacketSender.getInstance().sendSignalR();
      this.screen.leftCommand = this.screen.playButton;
      this.screen.drawMode = 0;
      this.screen.setPendingButtons(this.screen.leftCommand, this.screen.rightCommand);
   }
}
