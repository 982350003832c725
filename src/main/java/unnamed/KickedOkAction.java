package unnamed;

/** Confirm action. Sends the table's zone id via PacketSender. */
final class KickedOkAction implements Action {
    KickedOkAction(MessageHandler handler) {
    }

    /**
     * Asks again for the table list of the current zone.
     */
    public final void perform() {
        PacketSender.getInstance().sendTableListRequest(GameTable.zoneId);
    }
}
