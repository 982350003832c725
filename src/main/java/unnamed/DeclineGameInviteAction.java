/*
 * Sends a negative friend answer for the stored inviter id, then removes the inbox tab for the
 * current conversation partner, which is looked up before sending.
 */
package unnamed;

final class DeclineGameInviteAction implements Action {
    private final int inviterId;

    DeclineGameInviteAction(MainMessageHandler handler, int inviterId) {
        super();
        this.inviterId = inviterId;
    }

    public final void perform() {
        MessageList messageList = Inbox.getInstance().findList(
                Inbox.getInstance().partnerId);
        PacketSender.getInstance().sendFriendAnswer(inviterId, false);
        Inbox.getInstance().removeTab(messageList);
    }
}
