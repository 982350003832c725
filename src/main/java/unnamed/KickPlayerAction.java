/*
 * Asks the server to kick one player id from the current zone and room.
 */
package unnamed;

final class KickPlayerAction implements Action {
   private final int playerId;

   KickPlayerAction(KickMenuAction menu, int playerId) {
      this.playerId = playerId;
   }

   public final void perform() {
      PacketSender.getInstance().sendKick(GameTable.zoneId, GameTable.roomId, this.playerId);
   }
}
