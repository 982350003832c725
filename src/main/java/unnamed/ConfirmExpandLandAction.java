package unnamed;

final class ConfirmExpandLandAction implements Action {

    ConfirmExpandLandAction(GameMessageHandler2 owner) {}

	public final void perform() {
        PacketSender.getInstance().sendByteV(1);
        main.GameCanvas.resetDialog();
    }

}
