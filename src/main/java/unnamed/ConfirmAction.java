package unnamed;

/** Confirm action. Sends the table's zone id via PacketSender. */
final class ConfirmAction implements Action {
    ConfirmAction(MessageHandler handler) {
    }

    public final void perform() {
        PacketSender.getInstance().sendTableListRequest(GameTable.zoneId);
    }
}
