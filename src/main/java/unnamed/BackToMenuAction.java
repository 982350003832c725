package unnamed;

final class BackToMenuAction implements Action {

    BackToMenuAction(MainMessageHandler owner) {}

	public final void perform() {
        PacketSender.getInstance().sendExpandLand(1);
        main.GameCanvas.resetDialog();
    }

}
