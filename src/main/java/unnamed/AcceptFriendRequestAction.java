/*
 * Accepts a friend request. It looks up the inbox tab of the current partner first, sends a yes
 * answer for requesterId, then removes that tab.
 */
package unnamed;

final class AcceptFriendRequestAction implements Action {
    private final int requesterId;

    AcceptFriendRequestAction(MainMessageHandler handler, int requesterId) {
        super();
        this.requesterId = requesterId;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendFriendAnswer(requesterId, true);
        Inbox.getInstance().removeTab(messageList);
    }
}
