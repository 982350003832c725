/*
 * Declines a pending friend request: it sends a negative answer for the stored requester and
 * closes the inbox tab of the current conversation partner.
 */
package unnamed;

final class DeclineFriendRequestAction implements Action {
    private final int requesterId;

    DeclineFriendRequestAction(MainMessageHandler handler, int requesterId) {
        super();
        this.requesterId = requesterId;
    }

    public final void perform() {
        // The tab is found by the inbox's current partner id, not by requesterId, so the tab that
        // closes is whichever conversation is open.
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendFriendAnswer(requesterId, false);
        Inbox.getInstance().removeTab(messageList);
    }
}
