package unnamed;

final class BackToMenuAction implements Action {

    BackToMenuAction(FriendPairMenu owner) {}

	public final void perform() {
        PacketSender.getInstance().sendByteV(1);
        main.GameCanvas.goBack();
    }

}
