/*
 * Accepts a game invite: it switches the page to the stored game type, asks to join the table at
 * GameTable's current zone and room, then removes the inbox tab for the current partner.
 */
package unnamed;

final class AcceptGameInviteAction implements Action {
    private final byte gameType;

    AcceptGameInviteAction(MainMessageHandler handler, byte gameType) {
        super();
        this.gameType = gameType;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendPageSwitch(gameType);
        PacketSender.getInstance().sendJoinTable(
                GameTable.zoneId, GameTable.roomId, "");
        Inbox.getInstance().removeTab(messageList);
    }
}
