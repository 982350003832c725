/*
 * Accepts a marriage proposal from the inbox. It sends marriage answer 1 with the proposer's name,
 * then removes the current partner's message tab.
 */
package unnamed;

final class ConfirmMarriageAction implements Action {
    private final String proposerName;

    ConfirmMarriageAction(MainMessageHandler handler, String proposerName) {
        this.proposerName = proposerName;
    }

    public final void perform() {
        MessageList list = Inbox.getInstance().findList(Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendMarriage((byte) 1, this.proposerName, true);
        Inbox.getInstance().removeTab(list);
    }
}
