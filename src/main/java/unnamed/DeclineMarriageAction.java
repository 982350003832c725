/*
 * Declines a marriage proposal from a chat tab by sending a refusal for the stored proposer name,
 * then removing the open conversation tab from the inbox.
 */
package unnamed;

final class DeclineMarriageAction implements Action {
    private final String proposerName;

    DeclineMarriageAction(MainMessageHandler handler, String proposerName) {
        this.proposerName = proposerName;
    }

    public final void perform() {
        MessageList list = Inbox.getInstance().findList(Inbox.getInstance().partnerId);
        // The byte 1 and false are passed as they stand; the proposer is identified by name, not
        // by id.
        PacketSender.getInstance().sendMarriage((byte) 1, this.proposerName, false);
        Inbox.getInstance().removeTab(list);
    }
}
