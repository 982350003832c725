/*
 * Opens the shared PlayerInfoScreen for the Player captured when the menu was built.
 */
package unnamed;

final class ShowPlayerInfoAction implements Action {
   private final Player player;

   ShowPlayerInfoAction(PlayerListAction parent, Player player) {
      this.player = player;
   }

   public final void perform() {
      PlayerInfoScreen.getInstance().open(this.player);
   }
}
